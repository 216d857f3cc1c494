/*
 * Builds and sends a post made of text, up to nine pictures or videos and an optional city. The
 * image grid keeps an empty LocalMedia, one with no real path, as its add cell; a tap on that cell
 * opens the picker, and addData puts each picked item before it, or replaces it once the grid
 * reaches nine. On publish, items with a real path are uploaded through the view model, and the
 * returned URLs, the trimmed text and the city choice go into a SquarePublishReq sent by
 * squarePublish. The publish LiveData observed in initData closes the screen on success and posts
 * MomentsPublishEvent. The fields city and selectCity carry the location choice from initCity and
 * the city picker to the request.
 */
package com.template.module.community.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.template.base.module.constons.ARouteConstants;
import com.template.base.module.event.MomentsPublishEvent;
import com.template.base.module.model.bean.SquarePublishReq;
import com.template.base.module.model.entity.SquareReq;
import com.template.base.module.widget.DragDropGridHelper;
import com.template.base.module.widget.dialog.PickPicDialog;
import com.template.lib.common.base.BaseMvvmActivity;
import com.template.lib.common.imageloader.GlideEngine;
import com.template.lib.common.ui.livepermissions.LivePermissions;
import com.template.lib.common.ui.livepermissions.PermissionResult;
import com.template.lib.net.manager.UserManager;
import com.template.lib.net.respond.HttpResponse;
import com.template.module.community.R;
import com.template.module.community.ui.adapter.SquarePublishImgAdapter;
import com.template.module.community.vm.CommunityViewModel;
import com.nortanor.DataPicker;
import com.nortanor.OnDataPickListener;
import com.nortanor.PickOption;

import io.rong.imkit.picture.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Route(path = ARouteConstants.Moments.SQUARE_PUBLISH)
public class SquarePublishActivity extends BaseMvvmActivity {

    public static void startActivity(Context context){context.startActivity(new Intent(context,SquarePublishActivity.class));}

    SquarePublishImgAdapter squareImgAdapter;

    EditText etContent;
    TextView tvCity;
    RecyclerView rc;
    TextView tvNum;
    TextView tvPublish;


    /**
     * Default city, used only when UserManager has no last location; initView replaces it with the
     * last location's city when one exists.
     */
    private String city="北京";
    /**
     * Decides whether city and coordinates go into the request; it is true exactly when tvCity
     * shows the city in the selected colour.
     */
    private boolean selectCity=false;

    /**
     * Picker choices, filled once in initView: index 0 hides the location and index 1 is the
     * current city, which is how onDataPicked reads the index.
     */
    private final List<String> cityList=new ArrayList<>();

    CommunityViewModel viewModel;
    @Override
    public int layoutId() {
        return R.layout.activity_square_publish;
    }

    /**
     * Only delegates to the default behaviour; the tvCancel button also goes through this method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initVM() {
        viewModel = getViewModelByClazz(CommunityViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        etContent=findViewById(R.id.etContent);
        tvCity=findViewById(R.id.tvCity);
        rc=findViewById(R.id.rc) ;
        tvNum=findViewById(R.id.tvNum);
        tvPublish=findViewById(R.id.tvPublish);
        ivLocation=findViewById(R.id.ivlocaion);
        ivArrow=findViewById(R.id.ivArrow);

        squareImgAdapter=new SquarePublishImgAdapter();
        squareImgAdapter.setClear(true);
        rc.setLayoutManager(new GridLayoutManager(this,4));
        rc.setAdapter(squareImgAdapter);
        // Drag-and-drop reordering of the grid is handled by DragDropGridHelper, which wraps the
        // same adapter.
        new ItemTouchHelper(new DragDropGridHelper(squareImgAdapter)).attachToRecyclerView(rc);

        // The empty LocalMedia has no real path, so it acts as the add cell: the item click
        // handler opens the picker for it and the publish step leaves it out.
        LocalMedia localMedia=new LocalMedia();
        squareImgAdapter.addData(localMedia);


        // getLastLoc is read twice; if its city is empty, initCity below leaves the unselected
        // appearance and selectCity stays false.
        if(UserManager.INSTANCE.getLastLoc()!=null){
            city=UserManager.INSTANCE.getLastLoc().getCity();
        }
        cityList.add(getString(R.string.dont_show_location));
        cityList.add(city);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text is the current length over 2000; for example, 15 characters show
                // "15/2000".
                tvNum.setText(etContent.getText().length()+"/2000");
                // The length is not trimmed, so text made only of spaces still enables publish,
                // although the content is trimmed when the request is built.
                tvPublish.setEnabled(etContent.getText().length()>0);

            }
        });

        // Pads the bottom of the decor view by the keyboard height so the editor stays above the
        // soft keyboard, and resets the padding to 0 when the keyboard hides; onDestroy
        // unregisters this listener.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {

                if(height>0){
                    getWindow().getDecorView().setPadding(0,0,0,height);
                }else{
                    getWindow().getDecorView().setPadding(0,0,0,0);
                }
            }
        });

        initCity();

        etContent.requestFocus();
    }

    /**
     * Shows the selected-city state only when city is non-empty, setting selectCity so publish
     * includes it.
     */
    private void initCity() {
        if(!TextUtils.isEmpty(city)){
            selectCity=true;
            tvCity.setText(city);
            tvCity.setTextColor(getResources().getColor(R.color.color_757aff));
            ivLocation.setSelected(true);
            ivArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.ivImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
        findViewById(R.id.layoutCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                PickOption option = viewModel.getPickDefaultOptionBuilder(SquarePublishActivity.this)
                        .setMiddleTitleText(getString(R.string.location))
                        .build();

                // Index 0 is the entry that hides the location and clears selectCity; any other
                // index restores city and sets selectCity again.
                DataPicker.pickData(SquarePublishActivity.this, "", cityList, option, new OnDataPickListener<String>() {
                    @Override
                    public void onDataPicked(int index, String value1, String value2) {

                        if(index==0){
                            selectCity=false;
                            tvCity.setText(getString(R.string.community_where_you_are));
                            ivLocation.setSelected(false);
                            tvCity.setTextColor(getResources().getColor(R.color.color_bfc3d4));
                            ivArrow.setVisibility(View.VISIBLE);
                        }else{
                            selectCity=true;
                            tvCity.setText(city);
                            tvCity.setTextColor(getResources().getColor(R.color.color_757aff));
                            ivLocation.setSelected(true);
                            ivArrow.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
        findViewById(R.id.tvPublish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog is dismissed by the publish observer in initData once a
                // response arrives.
                showDialogLoading();

                // Keeps only items with a real path, which drops the add cell; a grid of [a, b,
                // add cell] gives [a, b].
                ArrayList<LocalMedia> localMedia=new ArrayList<>();
                for (LocalMedia media:squareImgAdapter.getData()) {
                    if(!TextUtils.isEmpty(media.getRealPath()))localMedia.add(media);
                }

                // The callback gets image URLs and video URLs as separate lists, and the code
                // accepts null for either one.
                viewModel.uploadMutipleFiles(localMedia,
                        new Function2<ArrayList<String>, ArrayList<String>, Unit>() {
                            @Override
                            public Unit invoke(ArrayList<String> imagePaths, ArrayList<String> videoPaths) {
                                SquarePublishReq req=new SquarePublishReq();
                                // Coordinates are sent only when a last location exists and the
                                // user did not choose to hide the location.
                                if(selectCity) req.setCity(city);
                                if(selectCity && UserManager.INSTANCE.getLastLoc()!=null){
                                    req.setLatitude(UserManager.INSTANCE.getLastLoc().getLatitude());
                                    req.setLongitude(UserManager.INSTANCE.getLastLoc().getLongitude());
                                }
                                // Images are added before videos, so a selection of [video, image]
                                // is sent with the image URL first.
                                List<String>list=new ArrayList<>();
                                if (imagePaths != null) {
                                    list.addAll(imagePaths);
                                }
                                if (videoPaths != null) {
                                    list.addAll(videoPaths);
                                }
                                req.setContent(etContent.getText().toString().trim());
                                req.getMediaUrl().addAll(list);

                                viewModel.squarePublish(req);
                                // Returning null from Java satisfies the Kotlin Function2 return
                                // type of Unit.
                                return null;
                            }
                        });
            }
        });

        squareImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Only the add cell reacts to a tap; taps on picked items do nothing here.
                if(TextUtils.isEmpty(squareImgAdapter.getItem(i).getRealPath())) requestPermission();
            }
        });

        squareImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                 // Removes the item, then rebinds the whole grid so the positions of the items
                 // that follow are refreshed.
                 if(view.getId()==R.id.ivClear){
                     squareImgAdapter.remove(i);
                     baseQuickAdapter.notifyDataSetChanged();
                 }
            }
        });
    }

    @Override
    public void initData() {
        // Each publish response hides the loading dialog; on success it posts MomentsPublishEvent,
        // shows a toast and closes the screen, otherwise it shows the server's message.
        viewModel.getPublishLiveData().observe(this, new Observer<HttpResponse<SquareReq>>() {
            @Override
            public void onChanged(HttpResponse<SquareReq> response) {
                dismissDialogLoading();
                if(response.isSuccess()){

                    LiveEventBus.get(MomentsPublishEvent.class).post(new MomentsPublishEvent());
                    showToast(getString(R.string.publish_success));
                    finish();
                }else{
                    showToast(response.getMsg());
                }
            }
        });

    }
    /**
     * Declared down here but assigned in initView before initCity uses them.
     */
    private ImageView ivLocation;
    private ImageView ivArrow;

    /**
     * Asks for storage read and write permissions and opens the pick dialog only on a Grant
     * result; any other result does nothing. The gallery allows up to 9 images and 9 videos, each
     * up to 500 MB (500*1024*1024 = 524,288,000 bytes), and both camera and gallery results go
     * through addData.
     */
    public void requestPermission() {
        LivePermissions livePermissions = new LivePermissions(this);
        Observer<PermissionResult> observer = new Observer<PermissionResult>() {
            @Override
            public void onChanged(@Nullable PermissionResult permissionResult) {
                if (permissionResult instanceof PermissionResult.Grant) {
                    //底部弹出图片选择框
                    new PickPicDialog(SquarePublishActivity.this, false, new PickPicDialog.OnHeadSelectedListener() {
                        @Override
                        public void onPickVedio() {

                        }
                        @Override
                        public void onPickPhoto() {
                            PictureSelector.create(SquarePublishActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(9)
                                    .setMinSelectNum(0)
                                    .setImageSpanCount(3)
                                    .setMaxVideoSelectNum(9)
                                    .setMinVideoSelectNum(0)
                                    .setSelectMaxFileSize(500*1024*1024L)
                                    .isWithSelectVideoImage(true)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {

                                            // Each picked item goes through addData; once the grid
                                            // holds nine real items, each further item is dropped
                                            // with one toast apiece.
                                            for (int i = 0; i < result.size(); i++) {
                                                Log.e("相册返回：", i + "  " + result.get(i).getPath() + "  " + result.get(i).getRealPath());
                                                addData(result.get(i));
                                            }

                                            // addData edits the adapter's list directly without
                                            // notifying it, so the grid is refreshed once after
                                            // the whole batch.
                                            squareImgAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });

                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onPickCamera() {

                            PictureSelector.create(SquarePublishActivity.this)
                                    .openCamera(PictureMimeType.ofAll())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        /*结果回调*/
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {

                                            for(int i=0;i<result.size();i++){
                                                addData(result.get(i));
                                            }
                                            squareImgAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });


                        }
                    }).show();
                }
            }
        };
        // The observer is bound to this activity's lifecycle, so the result is delivered only
        // while the screen is active.
        livePermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).observe(this, observer);
    }

    //满9项时，末项若为添加占位则替换，否则提示已达上限；未满时插到占位项之前
    private void addData(LocalMedia media) {
            // Example: 8 picked items plus the add cell make size 9, so the add cell at index 8 is
            // swapped for the new item and the grid ends with nine real items and no add cell.
            if(squareImgAdapter.getData().size()==9){
                if(TextUtils.isEmpty(squareImgAdapter.getData().get(8).getRealPath())){
                    squareImgAdapter.getData().remove(8);
                    squareImgAdapter.getData().add(media);
                }else{
                    showToast(getString(R.string.max_pic_warn));
                }
            }else{
                // Inserting at size-1 relies on the add cell being last and the list not being
                // empty; [a, add cell] plus c gives [a, c, add cell].
                squareImgAdapter.getData().add(squareImgAdapter.getData().size()-1,media);
            }
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initImmersionBar() {
        // White status bar with a base_color_bar navigation bar; fitsSystemWindows keeps the
        // content clear of both bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.base_color_bar)
                .autoDarkModeEnable(true)
                .init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the soft-input listener registered in initView.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }
}
