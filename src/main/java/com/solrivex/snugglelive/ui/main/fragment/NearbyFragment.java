/*
 * Shows a two-column grid of nearby users, loaded page by page using the device's current
 * location. Pull-to-refresh, load-more and refreshData set page and curType and check location
 * permissions. They then call getLocationAndRequest, which takes one location fix and pushes an
 * Http_nearbyUsers event carrying the coordinates, a gender or orientation filter, the offset, the
 * count and curType. onEventRunEnd reads curType back from parameter index 6 to decide whether to
 * replace or extend the shared list, and moves page back when a load-more fails or comes back
 * empty. A Local_Msg_Location_Permission event reports the permission outcome; after a denial,
 * later refreshes show a toast instead of asking again.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NearbyUserBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.adapter.NearbyUserAdapter;
import com.solrivex.snugglelive.ui.main.bean.NearbyUsersModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.recyclerview.ObservableScrollViewCallbacks;
import com.solrivex.snugglelive.widget.recyclerview.ScrollState;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.function.Consumer;

public class NearbyFragment extends AppFragment{

  @BindView(R.id.layout_refresh)     SwipeTopBottomLayout mSwipeLayout;
  @BindView(R.id.recyclerView)  ObservableRecyclerView rvContent;

  /**
   * Zero-based page index; the offset sent is page*resultsPerPage. Load-more advances it before
   * the request, and it is moved back when that request fails, returns no users, or gets no
   * location fix on Android 12 and later.
   */
  private int page = 0;
  private int resultsPerPage = 20;
  /**
   * Sent with each request and returned in the event, so the response handler can tell a refresh
   * (replace the list) from a load-more (append to it).
   */
  private final int REFRESH = 1;
  private final int LOADMORE = 2;
  /**
   * Read inside the location callback, so the type sent is whatever this field holds when the fix
   * arrives, not when the request started.
   */
  private int curType = 0; //0 initial , 1 refresh, 2 load more.

  private Unbinder unbinder;

  /**
   * Set only when a permission event reports a denial, and never reset in this class; once it is
   * true, the refresh paths show a toast and stop requesting permissions.
   */
  private boolean hasRejectLoaction = false;

  /**
   * Shared by reference with the adapter and changed in place before notifyDataSetChanged, so it
   * must not be reassigned after initView.
   */
  ArrayList<NearbyUserBean> list;
  NearbyUserAdapter adapter;

  /**
   * Explanation dialog shown next to the system permission prompt; it is dismissed when a
   * permission event arrives, when a new one replaces it, or in onDestroyView.
   */
  private PermissionReqTipDialog permissionReqTipDialog;

  /**
   * The listeners registered here are removed in onDestroyView. list is created before initView
   * because the adapter keeps that same reference.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_common_list, null);
    unbinder = ButterKnife.bind(this, rootView);

    addEventListener(TvEventCode.Http_nearbyUsers);
    addEventListener(TvEventCode.Local_Msg_Location_Permission);

    list = new ArrayList<>();

    initView();

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
  }

  //从0开始刷新数据
  public void refreshData() {
    // Resets to the first page and marks the request as a refresh before any permission check, so
    // a later grant in onEventRunEnd fetches page 0 and replaces the list.
    page = 0;
    curType = REFRESH;
    int permission1 = ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
    int permission2 = ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
    //弹窗说明位置权限的用处
    if(permission1 == PackageManager.PERMISSION_DENIED && permission2 == PackageManager.PERMISSION_DENIED){
      // Both permissions are denied and the user already declined once, so only a toast is shown
      // and nothing is requested.
      if(hasRejectLoaction){
        ToastUtil.show("\u5f00\u542f\u5b9a\u4f4d\u624d\u80fd\u67e5\u770b\u9644\u8fd1\u7684\u4eba");
        return;
      }
      // Any earlier dialog is dismissed first, so at most one explanation dialog is held at a
      // time.
      if(permissionReqTipDialog != null){
        permissionReqTipDialog.dismiss();
        permissionReqTipDialog = null;
      }
      permissionReqTipDialog = new PermissionReqTipDialog(getString(R.string.tip_location_permission_title), getString(R.string.tip_location_permission_nearby_content));
      permissionReqTipDialog.show(((MainActivity)getContext()).getSupportFragmentManager(), "locationPermission");
      // Work resumes when a Local_Msg_Location_Permission event arrives; onEventRunEnd then
      // dismisses the dialog and either fetches or records the denial.
      ActivityCompat.requestPermissions(((MainActivity) getContext()), new String[]{
          android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION}, 9);
      return;
    }
    // One granted permission, fine or coarse, is enough to fetch here.
    if(permission1 == PackageManager.PERMISSION_GRANTED || permission2 == PackageManager.PERMISSION_GRANTED){
      getLocationAndRequest();
    }
  }

  /**
   * Gets one location fix and then sends the nearby request with offset page*resultsPerPage. For
   * example, page 2 gives offset 40 with a count of 20. If the current fix is null, nothing is
   * sent; the swipe spinner is stopped and a load-more page increment is undone.
   */
  private void getLocationAndRequest(){
    // Requires the host to be MainActivity; any other host makes this cast throw
    // ClassCastException.
    LocationManager locationManager = (LocationManager) ((MainActivity)getContext()).getSystemService(Context.LOCATION_SERVICE);
    boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    // With both providers off, the user is sent to the system location settings and no request is
    // made.
    if(!gps && !network){
      Toast.makeText(getContext(), "\u65e0\u6cd5\u5b9a\u4f4d\uff0c\u8bf7\u6253\u5f00\u5b9a\u4f4d\u670d\u52a1", Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      startActivityForResult(intent, 101);
      return;
    }

    // Android 12 and later use a one-shot fused-provider fix, delivered on the main executor so
    // the callback can touch the views. The null cancellation signal means the request cannot be
    // cancelled.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){ //android 12 api
      locationManager.getCurrentLocation(LocationManager.FUSED_PROVIDER, null, ((MainActivity)getContext()).getMainExecutor(),
          new Consumer<Location>() {
            @Override public void accept(Location location) {
              MyLog.e("NearbyFragment", "accept location:"+location);
              if(location == null){
                if(curType == LOADMORE){
                  page--;
                }
                if (mSwipeLayout != null) {
                  if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                  }
                  if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                  }
                }
              }
              if(location != null){
                try {
                  String lng = String.valueOf(location.getLongitude());
                  String lat = String.valueOf(location.getLatitude());
                  String gender = null;
                  String sexualOrientation = null;
                  // Broadcasters filter by their own gender and everyone else by sexual
                  // orientation, so exactly one of the two values sent is non-null.
                  if(Application.getApplication().isBroadcaster()){
                    gender = Application.getApplication().getGender() + "";
                  }else{
                    sexualOrientation = Application.getApplication().getSexualOritation() + "";
                  }
                  // Parameter order matters: curType sits at index 6, where onEventRunEnd reads
                  // it. With page 1, the offset is "20" and the count is "20".
                  pushEvent(TvEventCode.Http_nearbyUsers, lng, lat, gender, sexualOrientation, page*resultsPerPage+"", resultsPerPage+"", curType);
                }catch (Exception e){
                  e.printStackTrace();
                }
              }
            }
          }
      );
    }else{
      // Before Android 12, a single update is requested from the network provider when it is
      // enabled, otherwise from GPS, and delivered on the main looper.
      locationManager.requestSingleUpdate(network ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER, new LocationListener() {
        @Override public void onLocationChanged(Location location) {
          MyLog.e("NearbyFragment", "onLocationChanged:"+location);
          if(location != null){
            try {
              String lng = String.valueOf(location.getLongitude());
              String lat = String.valueOf(location.getLatitude());
              String gender = null;
              String sexualOrientation = null;
              if(Application.getApplication().isBroadcaster()){
                gender = Application.getApplication().getGender() + "";
              }else{
                sexualOrientation = Application.getApplication().getSexualOritation() + "";
              }
              pushEvent(TvEventCode.Http_nearbyUsers, lng, lat, gender, sexualOrientation, page*resultsPerPage+"", resultsPerPage+"", curType);
            }catch (Exception e){
              e.printStackTrace();
            }
          }
        }
        // Left empty because only the one fix passed to onLocationChanged is used.
        @Override public void onProviderDisabled(String provider) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
      }, ((MainActivity)getContext()).getMainLooper());
    }
  }

  private void initView() {
    initRefreshLayout();
    initRecyclerView();
  }

  //初始化刷新
  private void initRefreshLayout() {
    // Load-more starts enabled; it is turned off after an empty load-more page and turned back on
    // by a successful refresh.
    mSwipeLayout.setLoadMoreEnabled(true);
    mSwipeLayout.setOnLoadMoreListener(()->{
      // The page is advanced before the request; onEventRunEnd moves it back if the request fails
      // or returns no users.
      page++;
      curType = LOADMORE;
      //先检查是否有权限
      int permission1 = ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
      int permission2 = ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
      // Unlike refreshData, this path fetches only when both fine and coarse permissions are
      // granted.
      if(permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
        getLocationAndRequest();
      }else{
        // After an earlier denial, both spinners are stopped so the gesture does not leave one
        // running, and a toast is shown instead.
        if(hasRejectLoaction){
          if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
          }
          if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
          }
          ToastUtil.show("\u5f00\u542f\u5b9a\u4f4d\u624d\u80fd\u67e5\u770b\u9644\u8fd1\u7684\u4eba");
        }else{
          //没有权限先弹窗
          ActivityCompat.requestPermissions(((MainActivity) getContext()), new String[]{
              android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION}, 9);
        }
      }
    });
    // A pull resets to page 0 and marks the request as a refresh, so the response replaces the
    // list.
    mSwipeLayout.setOnRefreshListener(()->{
      page = 0;
      curType = REFRESH;
      //先检查是否有权限
      int permission1 = ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
      int permission2 = ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
      if(permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
        getLocationAndRequest();
      }else{
        if(hasRejectLoaction){
          if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
          }
          if (mSwipeLayout.isLoadingMore()) {
            mSwipeLayout.setLoadingMore(false);
          }
          ToastUtil.show("\u5f00\u542f\u5b9a\u4f4d\u624d\u80fd\u67e5\u770b\u9644\u8fd1\u7684\u4eba");
        }else {
          //没有权限先弹窗
          ActivityCompat.requestPermissions(((MainActivity) getContext()), new String[]{
              android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION}, 9);
        }
      }
    });
    // Tab-show callback is set with no action.
    mSwipeLayout.setTabShowListenner(() -> {
    });
  }

  //初始化列表
  private void initRecyclerView() {
    // Two columns per row.
    GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(), 2);
    rvContent.setLayoutManager(layoutmanager);

    // The adapter is given the same list instance that onEventRunEnd changes.
    adapter = new NearbyUserAdapter(getActivity(), list);
    rvContent.setAdapter(adapter);

    rvContent.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
      @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {}
      @Override public void onDownMotionEvent() {}
      @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (getContext() != null) {
          getParentFragment();
        }
      }
    });
  }

  /**
   * Stops both spinners whenever visibility changes; a response that arrives later still updates
   * the list through onEventRunEnd.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (mSwipeLayout != null) {
      mSwipeLayout.clearAnimation();
      if (mSwipeLayout.isRefreshing()) {
        mSwipeLayout.setRefreshing(false);
      }
      if (mSwipeLayout.isLoadingMore()) {
        mSwipeLayout.setLoadingMore(false);
      }
    }
  }

  /**
   * Stops both spinners on pause so neither keeps animating while the fragment is off screen.
   */
  @Override public void onPause() {
    super.onPause();
    if (mSwipeLayout != null) {
      mSwipeLayout.clearAnimation();
      if (mSwipeLayout.isRefreshing()) {
        mSwipeLayout.setRefreshing(false);
      }
      if (mSwipeLayout.isLoadingMore()) {
        mSwipeLayout.setLoadingMore(false);
      }
    }
  }

  /**
   * Stops the spinners before the superclass handles the change in hidden state.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    if (mSwipeLayout != null) {
      mSwipeLayout.clearAnimation();
      if (mSwipeLayout.isRefreshing()) {
        mSwipeLayout.setRefreshing(false);
      }
      if (mSwipeLayout.isLoadingMore()) {
        mSwipeLayout.setLoadingMore(false);
      }
    }
    super.onHiddenChanged(hidden);
  }

  /**
   * Removes the listeners added in onCreateView. unbind clears the bound view fields, which is why
   * other callbacks check mSwipeLayout for null.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    removeEventListener(TvEventCode.Http_nearbyUsers);
    removeEventListener(TvEventCode.Local_Msg_Location_Permission);
    unbinder.unbind();
    if(permissionReqTipDialog != null){
      permissionReqTipDialog.dismiss();
      permissionReqTipDialog = null;
    }
  }

  /**
   * Handles both the nearby-users response and the permission outcome. For the nearby-users
   * response, the spinners are stopped before the result is inspected, whether it succeeded or
   * not.
   */
  @Override
  public void onEventRunEnd(Event event) {
    super.onEventRunEnd(event);

    if (event.getEventCode() == TvEventCode.Http_nearbyUsers){
      if (mSwipeLayout != null) {
        if (mSwipeLayout.isRefreshing()) {
          mSwipeLayout.setRefreshing(false);
        }
        if (mSwipeLayout.isLoadingMore()) {
          mSwipeLayout.setLoadingMore(false);
        }
      }
      if (event.isSuccess()) {
        NearbyUsersModel usersModel = (NearbyUsersModel) event.getReturnParamAtIndex(0);
        // Index 6 holds the curType that getLocationAndRequest sent with the request.
        int type = (Integer) event.getParamAtIndex(6);
        // A refresh clears the list and re-enables load-more before adding the new page.
        if(type == REFRESH){
          list.clear();
          mSwipeLayout.setLoadMoreEnabled(true);
          list.addAll(usersModel.getUsers());
        }else if(type == LOADMORE){
          // An empty load-more page moves page back and disables load-more until the next refresh.
          // For example, a request at page 3 (offset 60) that returns 0 users leaves page at 2.
          if(usersModel.getUsers().size() == 0){
            page--;
            ToastUtil.show("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            mSwipeLayout.setLoadMoreEnabled(false);
          }else {
            list.addAll(usersModel.getUsers());
          }
        }
        adapter.notifyDataSetChanged();
      }else if((Integer) event.getParamAtIndex(6) == LOADMORE){
        page--;
      }

    }else if(event.getEventCode() == TvEventCode.Local_Msg_Location_Permission){
      if(permissionReqTipDialog != null){
        permissionReqTipDialog.dismiss();
        permissionReqTipDialog = null;
      }
      // Parameter 0 carries whether the location permission was granted.
      boolean ok = (Boolean) event.getParamAtIndex(0);
      if(ok){
        // Fetches using the page and curType set by the path that asked for permission.
        getLocationAndRequest();
      }else{
        // Records the denial so later refreshes do not ask again, and stops both spinners.
        hasRejectLoaction = true;
        if (mSwipeLayout.isRefreshing()) {
          mSwipeLayout.setRefreshing(false);
        }
        if (mSwipeLayout.isLoadingMore()) {
          mSwipeLayout.setLoadingMore(false);
        }
      }
    }


  }
}
