/*
 * Binds MainMineFragment's view fields and click handler for the layout in the ButterKnife style.
 * The constructor looks up each required view in the source hierarchy, casts it into the
 * fragment's package-visible field, and, for clickable views, keeps a private reference and
 * attaches a listener that forwards to onViewClicked. unbind undoes the same steps in order: it
 * clears the fragment fields, then detaches and drops each kept listener view. It must share the
 * fragment's package because it writes those fields directly.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dd2007.app.jzgj.view.CircleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihuiyiju.appjzgj.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Each field below holds one clickable view, so unbind can detach its listener, including the five
 * views that have no field on the fragment.
 */
public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; clearing it is what makes a second unbind throw.
   */
  private MainMineFragment target;

  private View viewIvUserIcon;

  private View viewBtnQuit;

  private View viewLlMineAboutUs;

  private View viewLlMineSuggestion;

  private View viewLlUpdateVersion;

  private View viewLlPersonalfile;

  private View viewLlArticlewages;

  private View viewSwitchSound;

  private View viewLlFaceGather;

  private View viewLlMyIpass;

  private View viewLlPhoneBook;

  private View viewRlEditUser;

  private View viewLlMsgSetup;

  private View viewIvUserSet;

  private View viewLlClearCache;

  @UiThread
  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with a message naming the field and the method that needed it;
    // the view is cast in a separate step because the same view also gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    viewIvUserIcon = view;
    // ButterKnife's DebouncingOnClickListener drops a rapid repeat click, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'mBtnQuit' and method 'onViewClicked'");
    target.mBtnQuit = Utils.castView(view, R.id.btn_quit, "field 'mBtnQuit'", Button.class);
    viewBtnQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.mTvMineNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_now_version, "field 'mTvMineNowVersion'", TextView.class);
    target.tvRecordState = Utils.findRequiredViewAsType(source, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_about_us, "field 'mLlMineAboutUs' and method 'onViewClicked'");
    target.mLlMineAboutUs = Utils.castView(view, R.id.ll_mine_about_us, "field 'mLlMineAboutUs'", LinearLayout.class);
    viewLlMineAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_suggestion, "field 'mLlMineSuggestion' and method 'onViewClicked'");
    target.mLlMineSuggestion = Utils.castView(view, R.id.ll_mine_suggestion, "field 'mLlMineSuggestion'", LinearLayout.class);
    viewLlMineSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_version, "field 'mLlUpdateVersion' and method 'onViewClicked'");
    target.mLlUpdateVersion = Utils.castView(view, R.id.ll_update_version, "field 'mLlUpdateVersion'", LinearLayout.class);
    viewLlUpdateVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mCircleViewMineHelp = Utils.findRequiredViewAsType(source, R.id.circleView_mine_help, "field 'mCircleViewMineHelp'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.ll_personalfile, "field 'llPersonalfile' and method 'onViewClicked'");
    target.llPersonalfile = Utils.castView(view, R.id.ll_personalfile, "field 'llPersonalfile'", LinearLayout.class);
    viewLlPersonalfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_articlewages, "field 'llArticlewages' and method 'onViewClicked'");
    target.llArticlewages = Utils.castView(view, R.id.ll_articlewages, "field 'llArticlewages'", LinearLayout.class);
    viewLlArticlewages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch gets a plain click listener and not a checked-change one, so only user taps reach
    // onViewClicked; setChecked in initView does not.
    view = Utils.findRequiredView(source, R.id.switch_sound, "field 'switchSound' and method 'onViewClicked'");
    target.switchSound = Utils.castView(view, R.id.switch_sound, "field 'switchSound'", Switch.class);
    viewSwitchSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row that wraps the switch is bound for visibility only; the taps go to the switch
    // itself.
    target.llSwitchSound = Utils.findRequiredViewAsType(source, R.id.ll_switch_sound, "field 'llSwitchSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_face_gather, "field 'llFaceGather' and method 'onViewClicked'");
    target.llFaceGather = Utils.castView(view, R.id.ll_face_gather, "field 'llFaceGather'", LinearLayout.class);
    viewLlFaceGather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_ipass, "field 'llMyIpass' and method 'onViewClicked'");
    target.llMyIpass = Utils.castView(view, R.id.ll_my_ipass, "field 'llMyIpass'", LinearLayout.class);
    viewLlMyIpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCacheDaxiao = Utils.findRequiredViewAsType(source, R.id.tv_cache_daxiao, "field 'tvCacheDaxiao'", TextView.class);
    // From here on, views are bound only for clicks; the fragment holds no field for them, so
    // these private references are the only way to clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_phone_book, "method 'onViewClicked'");
    viewLlPhoneBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_user, "method 'onViewClicked'");
    viewRlEditUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_setup, "method 'onViewClicked'");
    viewLlMsgSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_set, "method 'onViewClicked'");
    viewIvUserSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    viewLlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMineFragment target = this.target;
    // A second call finds target already null and throws, and no field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views of a destroyed
    // layout.
    target.mIvUserIcon = null;
    target.mBtnQuit = null;
    target.tvUserName = null;
    target.tvDuty = null;
    target.mTvMineNowVersion = null;
    target.tvRecordState = null;
    target.mLlMineAboutUs = null;
    target.mLlMineSuggestion = null;
    target.mLlUpdateVersion = null;
    target.mSmartRefresh = null;
    target.mCircleViewMineHelp = null;
    target.llPersonalfile = null;
    target.llArticlewages = null;
    target.switchSound = null;
    target.llSwitchSound = null;
    target.llFaceGather = null;
    target.llMyIpass = null;
    target.tvCacheDaxiao = null;

    // Each listener captures target, so each is removed before its view reference is dropped.
    viewIvUserIcon.setOnClickListener(null);
    viewIvUserIcon = null;
    viewBtnQuit.setOnClickListener(null);
    viewBtnQuit = null;
    viewLlMineAboutUs.setOnClickListener(null);
    viewLlMineAboutUs = null;
    viewLlMineSuggestion.setOnClickListener(null);
    viewLlMineSuggestion = null;
    viewLlUpdateVersion.setOnClickListener(null);
    viewLlUpdateVersion = null;
    viewLlPersonalfile.setOnClickListener(null);
    viewLlPersonalfile = null;
    viewLlArticlewages.setOnClickListener(null);
    viewLlArticlewages = null;
    viewSwitchSound.setOnClickListener(null);
    viewSwitchSound = null;
    viewLlFaceGather.setOnClickListener(null);
    viewLlFaceGather = null;
    viewLlMyIpass.setOnClickListener(null);
    viewLlMyIpass = null;
    viewLlPhoneBook.setOnClickListener(null);
    viewLlPhoneBook = null;
    viewRlEditUser.setOnClickListener(null);
    viewRlEditUser = null;
    viewLlMsgSetup.setOnClickListener(null);
    viewLlMsgSetup = null;
    viewIvUserSet.setOnClickListener(null);
    viewIvUserSet = null;
    viewLlClearCache.setOnClickListener(null);
    viewLlClearCache = null;
  }
}
