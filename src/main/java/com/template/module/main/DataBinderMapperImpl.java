package com.template.module.main;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.template.module.main.databinding.ItemArticleListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/** This module's binding mapper: its one binding layout, item_article_list. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.item_article_list) {
      final Object tag = view.getTag();
      if ("layout/item_article_list_0".equals(tag)) {
        return new ItemArticleListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_article_list is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/item_article_list_0".equals(tag) ? R.layout.item_article_list : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    SparseArray<String> names = new SparseArray<>(2);
    names.put(BR._all, "_all");
    names.put(BR.article, "article");
    return names.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.template.lib.common.DataBinderMapperImpl());
    return result;
  }
}
