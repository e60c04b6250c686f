/*
 * Connects ReleaseFirstUtilFragment to four images of its layout. The constructor looks each image
 * up under source, stores it in the fragment's ImageView field, keeps it in a view110x field and
 * gives it a debounced click listener. unbind clears those fields, removes the listeners and may
 * run only once.
 */
package com.bridario.module_release_first.utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_release_first.R;

/**
 * Generated binder for ReleaseFirstUtilFragment. The four tool images are bound and each click
 * goes to onClick(View).
 */
public class ReleaseFirstUtilFragment_ViewBinding implements Unbinder {
  private ReleaseFirstUtilFragment target;

  /**
   * view1101 to view1104 hold the help, fake voice, family and fake call images in that order, so
   * unbind can remove their listeners after the fragment's fields are nulled.
   */
  private View view1101;

  private View view1102;

  private View view1103;

  private View view1104;

  @UiThread
  public ReleaseFirstUtilFragment_ViewBinding(final ReleaseFirstUtilFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this field and method named, so the layout must contain all four
    // images.
    view = Utils.findRequiredView(source, R.id.img_help, "field 'mImgHelp' and method 'onClick'");
    target.mImgHelp = Utils.castView(view, R.id.img_help, "field 'mImgHelp'", ImageView.class);
    view1101 = view;
    // All four images share the DebouncingOnClickListener enabled flag, so quick clicks on
    // different images count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fake_voice, "field 'mImgFakeVoice' and method 'onClick'");
    target.mImgFakeVoice = Utils.castView(view, R.id.img_fake_voice, "field 'mImgFakeVoice'", ImageView.class);
    view1102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_family, "field 'mImgFamily' and method 'onClick'");
    target.mImgFamily = Utils.castView(view, R.id.img_family, "field 'mImgFamily'", ImageView.class);
    view1103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fake_call, "field 'mImgFakeCall' and method 'onClick'");
    target.mImgFakeCall = Utils.castView(view, R.id.img_fake_call, "field 'mImgFakeCall'", ImageView.class);
    view1104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFirstUtilFragment target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHelp = null;
    target.mImgFakeVoice = null;
    target.mImgFamily = null;
    target.mImgFakeCall = null;

    // The listeners capture target, so removing them stops the views from holding on to the
    // fragment.
    view1101.setOnClickListener(null);
    view1101 = null;
    view1102.setOnClickListener(null);
    view1102 = null;
    view1103.setOnClickListener(null);
    view1103 = null;
    view1104.setOnClickListener(null);
    view1104 = null;
  }
}
