package com.template.module.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.template.module.main.model.bean.TestBean;

/**
 * Binding for R.layout.item_article_list: an article's title, chapter, date and author; the concrete
 * subclass is ItemArticleListBindingImpl.
 */
public abstract class ItemArticleListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArticleIc;

  @NonNull
  public final TextView tvArticleAuther;

  @NonNull
  public final TextView tvArticleTime;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvChapterName;

  @Bindable
  protected TestBean mArticle;

  protected ItemArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArticleIc, TextView tvArticleAuther, TextView tvArticleTime, TextView tvArticleTitle,
      TextView tvChapterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticleIc = ivArticleIc;
    this.tvArticleAuther = tvArticleAuther;
    this.tvArticleTime = tvArticleTime;
    this.tvArticleTitle = tvArticleTitle;
    this.tvChapterName = tvChapterName;
  }

  public abstract void setArticle(@Nullable TestBean article);

  @Nullable
  public TestBean getArticle() {
    return mArticle;
  }
}
