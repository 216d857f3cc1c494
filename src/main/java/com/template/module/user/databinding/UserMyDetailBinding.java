/*
 * Binds the user_my_detail layout to typed fields so callers reach its views without looking them
 * up themselves. Callers get an instance from inflate, which builds the layout and can add it to a
 * parent, or from bind, which wraps a root that already exists; both paths end in bind. bind looks
 * up each required child by id in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name, so an instance exists only when every view was found. The private
 * constructor then stores the root and the 44 children in final fields that never change
 * afterwards.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.template.base.module.widget.GalleryRecyclerView;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds view references only and keeps no other state; the views stay part of the hierarchy rooted
 * at getRoot().
 */
public final class UserMyDetailBinding implements ViewBinding {
    /**
     * The layout's outer view, obtained in bind by casting the view it is given, so the layout's
     * root element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView appearance;

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final CardView cdOfflineState;

    @NonNull
    public final TextView certified;

    @NonNull
    public final ImageView certifiedImg;

    @NonNull
    public final TextView declaration;

    @NonNull
    public final TextView declarationEmpty;

    @NonNull
    public final FrameLayout declarationLayout;

    @NonNull
    public final TextView degree;

    @NonNull
    public final TextView emotionState;

    @NonNull
    public final TextView figure;

    @NonNull
    public final ImageView gender;

    @NonNull
    public final ImageView head;

    @NonNull
    public final TextView height;

    @NonNull
    public final TextView hobbyEmpty;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivMoments;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final ImageView ivVideoPlay;

    @NonNull
    public final LinearLayout llFunction;

    @NonNull
    public final LinearLayout llIdentify;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llTalk;

    @NonNull
    public final TextView location;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final FrameLayout momentEmpty;

    @NonNull
    public final LinearLayout momentLayout;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final NestedScrollView nsView;

    @NonNull
    public final TextView occupation;

    /**
     * Held as a GalleryRecyclerView, as is rlVideo, while rlMoments below is a plain RecyclerView,
     * so callers reach that subclass's own members through this field without a cast.
     */
    @NonNull
    public final GalleryRecyclerView rlAlbum;

    /**
     * Typed as FlowLayout from the imported library, not as a RecyclerView like the neighbouring
     * rl fields, so code using it must treat it as that layout class.
     */
    @NonNull
    public final FlowLayout rlHobby;

    @NonNull
    public final RecyclerView rlMoments;

    @NonNull
    public final GalleryRecyclerView rlVideo;

    @NonNull
    public final TextView seekingRelationship;

    /**
     * Looked up under title_bar, the same id the favour binding uses; each lookup is confined to
     * its own root, so sharing the id across layouts does not collide.
     */
    @NonNull
    public final WtTitleBar titleBar;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvMomentsTitle;

    @NonNull
    public final TextView tvOfflineState;

    @NonNull
    public final TextView tvVideoTitle;

    @NonNull
    public final FrameLayout videoDefaultLayout;

    @NonNull
    public final TextView weight;

    private UserMyDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
            @NonNull TextView appearance, @NonNull BannerViewPager banner,
            @NonNull CardView cdOfflineState, @NonNull TextView certified,
            @NonNull ImageView certifiedImg, @NonNull TextView declaration,
            @NonNull TextView declarationEmpty, @NonNull FrameLayout declarationLayout,
            @NonNull TextView degree, @NonNull TextView emotionState, @NonNull TextView figure,
            @NonNull ImageView gender, @NonNull ImageView head, @NonNull TextView height,
            @NonNull TextView hobbyEmpty, @NonNull ImageView ivLevel, @NonNull ImageView ivLike,
            @NonNull ImageView ivMoments, @NonNull ImageView ivVideo,
            @NonNull ImageView ivVideoPlay, @NonNull LinearLayout llFunction,
            @NonNull LinearLayout llIdentify, @NonNull LinearLayout llLike,
            @NonNull LinearLayout llTalk, @NonNull TextView location,
            @NonNull LinearLayout locationLayout, @NonNull FrameLayout momentEmpty,
            @NonNull LinearLayout momentLayout, @NonNull TextView nickname,
            @NonNull NestedScrollView nsView, @NonNull TextView occupation,
            @NonNull GalleryRecyclerView rlAlbum, @NonNull FlowLayout rlHobby,
            @NonNull RecyclerView rlMoments, @NonNull GalleryRecyclerView rlVideo,
            @NonNull TextView seekingRelationship, @NonNull WtTitleBar titleBar,
            @NonNull TextView tvLike, @NonNull TextView tvMomentsTitle,
            @NonNull TextView tvOfflineState, @NonNull TextView tvVideoTitle,
            @NonNull FrameLayout videoDefaultLayout, @NonNull TextView weight) {
        // Plain reference copies; nothing is measured, styled or given listeners here, so the
        // binding adds no behaviour beyond access.
        this.rootView = rootView;
        this.age = age;
        this.appearance = appearance;
        this.banner = banner;
        this.cdOfflineState = cdOfflineState;
        this.certified = certified;
        this.certifiedImg = certifiedImg;
        this.declaration = declaration;
        this.declarationEmpty = declarationEmpty;
        this.declarationLayout = declarationLayout;
        this.degree = degree;
        this.emotionState = emotionState;
        this.figure = figure;
        this.gender = gender;
        this.head = head;
        this.height = height;
        this.hobbyEmpty = hobbyEmpty;
        this.ivLevel = ivLevel;
        this.ivLike = ivLike;
        this.ivMoments = ivMoments;
        this.ivVideo = ivVideo;
        this.ivVideoPlay = ivVideoPlay;
        this.llFunction = llFunction;
        this.llIdentify = llIdentify;
        this.llLike = llLike;
        this.llTalk = llTalk;
        this.location = location;
        this.locationLayout = locationLayout;
        this.momentEmpty = momentEmpty;
        this.momentLayout = momentLayout;
        this.nickname = nickname;
        this.nsView = nsView;
        this.occupation = occupation;
        this.rlAlbum = rlAlbum;
        this.rlHobby = rlHobby;
        this.rlMoments = rlMoments;
        this.rlVideo = rlVideo;
        this.seekingRelationship = seekingRelationship;
        this.titleBar = titleBar;
        this.tvLike = tvLike;
        this.tvMomentsTitle = tvMomentsTitle;
        this.tvOfflineState = tvOfflineState;
        this.tvVideoTitle = tvVideoTitle;
        this.videoDefaultLayout = videoDefaultLayout;
        this.weight = weight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows ViewBinding.getRoot() from View to LinearLayout, so callers can use the root as
        // a LinearLayout without a cast.
        return rootView;
    }

    /**
     * With a null parent the root's own layout_ attributes have no parent to build LayoutParams
     * from, so they are dropped; use the three-argument form when the target container is known.
     */
    @NonNull
    public static UserMyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the layout and binds it; when attachToParent is true, parent must be non-null because
     * the root is added with parent.addView.
     */
    @NonNull
    public static UserMyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed to the inflater only so the root's layout parameters are made to suit
        // it; attachToRoot stays false so the inflater returns the layout's own root rather than
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.user_my_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches the freshly built root, and any exception it throws passes straight to the
        // caller of inflate.
        return bind(root);
    }

    /**
     * Wraps an existing view tree without inflating anything; rootView must be a LinearLayout
     * whose descendants carry every required id, otherwise a ClassCastException or
     * NullPointerException results.
     */
    @NonNull
    public static UserMyDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every step assigns id before its lookup, so at a break id names exactly the view that
        // was not found; views found before it are simply dropped.
        missingId: {
            // Lookups follow the id names in alphabetical order, so when several views are missing
            // the one reported is the alphabetically first, and fixing it may reveal the next.
            id = R.id.age;
            // findChildViewById searches the root's descendants, not the root itself, and gives
            // null when nothing carries the id; its result is cast to the local's declared type,
            // so a view of another class under this id ends in a ClassCastException here rather
            // than a null.
            TextView age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.appearance;
            TextView appearance = ViewBindings.findChildViewById(rootView, id);
            if (appearance == null) {
                break missingId;
            }

            // Example: if age and appearance are found but banner is absent, the break leaves id
            // equal to R.id.banner, the remaining lookups are skipped, and the exception message
            // ends with that id's resource name, a package name followed by :id/banner.
            id = R.id.banner;
            BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.cd_offline_state;
            CardView cdOfflineState = ViewBindings.findChildViewById(rootView, id);
            if (cdOfflineState == null) {
                break missingId;
            }

            id = R.id.certified;
            TextView certified = ViewBindings.findChildViewById(rootView, id);
            if (certified == null) {
                break missingId;
            }

            id = R.id.certified_img;
            ImageView certifiedImg = ViewBindings.findChildViewById(rootView, id);
            if (certifiedImg == null) {
                break missingId;
            }

            id = R.id.declaration;
            TextView declaration = ViewBindings.findChildViewById(rootView, id);
            if (declaration == null) {
                break missingId;
            }

            id = R.id.declaration_empty;
            TextView declarationEmpty = ViewBindings.findChildViewById(rootView, id);
            if (declarationEmpty == null) {
                break missingId;
            }

            id = R.id.declaration_layout;
            FrameLayout declarationLayout = ViewBindings.findChildViewById(rootView, id);
            if (declarationLayout == null) {
                break missingId;
            }

            id = R.id.degree;
            TextView degree = ViewBindings.findChildViewById(rootView, id);
            if (degree == null) {
                break missingId;
            }

            id = R.id.emotion_state;
            TextView emotionState = ViewBindings.findChildViewById(rootView, id);
            if (emotionState == null) {
                break missingId;
            }

            id = R.id.figure;
            TextView figure = ViewBindings.findChildViewById(rootView, id);
            if (figure == null) {
                break missingId;
            }

            id = R.id.gender;
            ImageView gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.head;
            ImageView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.height;
            TextView height = ViewBindings.findChildViewById(rootView, id);
            if (height == null) {
                break missingId;
            }

            id = R.id.hobby_empty;
            TextView hobbyEmpty = ViewBindings.findChildViewById(rootView, id);
            if (hobbyEmpty == null) {
                break missingId;
            }

            // This id is spelled ivLevel rather than in the underscore style of the others, so the
            // layout must keep that exact spelling or this lookup fails.
            id = R.id.ivLevel;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_moments;
            ImageView ivMoments = ViewBindings.findChildViewById(rootView, id);
            if (ivMoments == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) {
                break missingId;
            }

            id = R.id.ll_function;
            LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
            if (llFunction == null) {
                break missingId;
            }

            id = R.id.ll_identify;
            LinearLayout llIdentify = ViewBindings.findChildViewById(rootView, id);
            if (llIdentify == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_talk;
            LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
            if (llTalk == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.location_layout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.moment_empty;
            FrameLayout momentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (momentEmpty == null) {
                break missingId;
            }

            id = R.id.moment_layout;
            LinearLayout momentLayout = ViewBindings.findChildViewById(rootView, id);
            if (momentLayout == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            // The scroll container is looked up like any other child; the views inside it are
            // still searched from rootView, not from nsView, so their nesting depth does not
            // matter.
            id = R.id.ns_view;
            NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
            if (nsView == null) {
                break missingId;
            }

            id = R.id.occupation;
            TextView occupation = ViewBindings.findChildViewById(rootView, id);
            if (occupation == null) {
                break missingId;
            }

            id = R.id.rl_album;
            GalleryRecyclerView rlAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rlAlbum == null) {
                break missingId;
            }

            id = R.id.rl_hobby;
            FlowLayout rlHobby = ViewBindings.findChildViewById(rootView, id);
            if (rlHobby == null) {
                break missingId;
            }

            id = R.id.rl_moments;
            RecyclerView rlMoments = ViewBindings.findChildViewById(rootView, id);
            if (rlMoments == null) {
                break missingId;
            }

            id = R.id.rl_video;
            GalleryRecyclerView rlVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.seeking_relationship;
            TextView seekingRelationship = ViewBindings.findChildViewById(rootView, id);
            if (seekingRelationship == null) {
                break missingId;
            }

            id = R.id.title_bar;
            WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_moments_title;
            TextView tvMomentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentsTitle == null) {
                break missingId;
            }

            id = R.id.tv_offline_state;
            TextView tvOfflineState = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineState == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            id = R.id.video_default_layout;
            FrameLayout videoDefaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoDefaultLayout == null) {
                break missingId;
            }

            // Last of the 44 required lookups; reaching the statement after it means every view
            // was found.
            id = R.id.weight;
            TextView weight = ViewBindings.findChildViewById(rootView, id);
            if (weight == null) {
                break missingId;
            }

            // Arguments go in the constructor's parameter order; many neighbours share a type (age
            // and appearance are both TextView), so a swapped pair would compile and silently bind
            // the wrong views. The cast to LinearLayout runs only after all lookups succeed.
            return new UserMyDetailBinding((LinearLayout) rootView, age, appearance, banner,
                    cdOfflineState, certified, certifiedImg, declaration, declarationEmpty,
                    declarationLayout, degree, emotionState, figure, gender, head, height,
                    hobbyEmpty, ivLevel, ivLike, ivMoments, ivVideo, ivVideoPlay, llFunction,
                    llIdentify, llLike, llTalk, location, locationLayout, momentEmpty, momentLayout,
                    nickname, nsView, occupation, rlAlbum, rlHobby, rlMoments, rlVideo,
                    seekingRelationship, titleBar, tvLike, tvMomentsTitle, tvOfflineState,
                    tvVideoTitle, videoDefaultLayout, weight);
        }
        // Reached only through a break; getResourceName turns the int id into its full
        // package:type/entry name so the message names the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, matching the @NonNull fields that could not be filled;
        // no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
