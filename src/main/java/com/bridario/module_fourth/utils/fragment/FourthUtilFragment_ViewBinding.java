/*
 * Connects FourthUtilFragment to its layout. For each tool row, the constructor looks the row up
 * under source, stores it in the fragment's matching LinearLayout field, keeps its own reference
 * to it and gives it a click listener that calls the fragment's onClick with the tapped view.
 * unbind undoes all of this in one pass and may run only once per binding. Afterwards the fragment
 * holds no row views, and the rows hold no listener that reaches the fragment.
 */
package com.bridario.module_fourth.utils.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_fourth.R;

/**
 * Binds FourthUtilFragment's fourteen tool rows and sends their clicks to its onClick.
 */
public class FourthUtilFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private FourthUtilFragment target;

  /**
   * The row views are kept here, apart from the fragment's fields, so unbind can still remove
   * their listeners after it has cleared those fields.
   */
  private View llMyLocationView;

  private View llLocationNoticeView;

  private View llFakeVoiceView;

  private View llFakeCallView;

  private View llFlashLightView;

  private View llElectricNoticeView;

  private View llBedView;

  private View llWaterView;

  private View llMedicineView;

  private View llWorkView;

  private View llVegetablesView;

  private View llFruitsView;

  private View llDateView;

  private View llBodyView;

  /**
   * Must run on the main thread. target is final because every listener below captures it.
   */
  @UiThread
  public FourthUtilFragment_ViewBinding(final FourthUtilFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if source has no
    // view with this id, so a layout without this row fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.ll_my_location, "field 'mLlMyLocation' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and throws, naming the field, if it is
    // not.
    target.mLlMyLocation = Utils.castView(view, R.id.ll_my_location, "field 'mLlMyLocation'", LinearLayout.class);
    llMyLocationView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click,
    // any further click on any row is ignored until the main thread runs the message the listener
    // posted to re-enable clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the tapped view unchanged, so the fragment's single onClick
        // receives the clicks of every row.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_notice, "field 'mLlLocationNotice' and method 'onClick'");
    target.mLlLocationNotice = Utils.castView(view, R.id.ll_location_notice, "field 'mLlLocationNotice'", LinearLayout.class);
    llLocationNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice, "field 'mLlFakeVoice' and method 'onClick'");
    target.mLlFakeVoice = Utils.castView(view, R.id.ll_fake_voice, "field 'mLlFakeVoice'", LinearLayout.class);
    llFakeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_call, "field 'mLlFakeCall' and method 'onClick'");
    target.mLlFakeCall = Utils.castView(view, R.id.ll_fake_call, "field 'mLlFakeCall'", LinearLayout.class);
    llFakeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash_light, "field 'mLlFlashLight' and method 'onClick'");
    target.mLlFlashLight = Utils.castView(view, R.id.ll_flash_light, "field 'mLlFlashLight'", LinearLayout.class);
    llFlashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows follow the same four steps. Each one needs its own stored view because
    // the local variable is overwritten by every lookup.
    view = Utils.findRequiredView(source, R.id.ll_electric_notice, "field 'mLlElectricNotice' and method 'onClick'");
    target.mLlElectricNotice = Utils.castView(view, R.id.ll_electric_notice, "field 'mLlElectricNotice'", LinearLayout.class);
    llElectricNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bed, "field 'mLlBed' and method 'onClick'");
    target.mLlBed = Utils.castView(view, R.id.ll_bed, "field 'mLlBed'", LinearLayout.class);
    llBedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_water, "field 'mLlWater' and method 'onClick'");
    target.mLlWater = Utils.castView(view, R.id.ll_water, "field 'mLlWater'", LinearLayout.class);
    llWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medicine, "field 'mLlMedicine' and method 'onClick'");
    target.mLlMedicine = Utils.castView(view, R.id.ll_medicine, "field 'mLlMedicine'", LinearLayout.class);
    llMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'mLlWork' and method 'onClick'");
    target.mLlWork = Utils.castView(view, R.id.ll_work, "field 'mLlWork'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vegetables, "field 'mLlVegetables' and method 'onClick'");
    target.mLlVegetables = Utils.castView(view, R.id.ll_vegetables, "field 'mLlVegetables'", LinearLayout.class);
    llVegetablesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fruits, "field 'mLlFruits' and method 'onClick'");
    target.mLlFruits = Utils.castView(view, R.id.ll_fruits, "field 'mLlFruits'", LinearLayout.class);
    llFruitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last row. If any lookup above threw, the rows after it got no listener, and the fragment's
    // fields from that point on kept their old values.
    view = Utils.findRequiredView(source, R.id.ll_body, "field 'mLlBody' and method 'onClick'");
    target.mLlBody = Utils.castView(view, R.id.ll_body, "field 'mLlBody'", LinearLayout.class);
    llBodyView = view;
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
    FourthUtilFragment target = this.target;
    // A second unbind fails here with a clear message instead of later on the already nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding counts as unbound from this point on.
    this.target = null;

    // Emptying the fragment's fields lets its destroyed views be collected while the fragment
    // itself lives on.
    target.mLlMyLocation = null;
    target.mLlLocationNotice = null;
    target.mLlFakeVoice = null;
    target.mLlFakeCall = null;
    target.mLlFlashLight = null;
    target.mLlElectricNotice = null;
    target.mLlBed = null;
    target.mLlWater = null;
    target.mLlMedicine = null;
    target.mLlWork = null;
    target.mLlVegetables = null;
    target.mLlFruits = null;
    target.mLlDate = null;
    target.mLlBody = null;

    // Each listener is removed before its reference is dropped, because the listener captures
    // target and would keep the fragment reachable from the view.
    llMyLocationView.setOnClickListener(null);
    llMyLocationView = null;
    llLocationNoticeView.setOnClickListener(null);
    llLocationNoticeView = null;
    llFakeVoiceView.setOnClickListener(null);
    llFakeVoiceView = null;
    llFakeCallView.setOnClickListener(null);
    llFakeCallView = null;
    llFlashLightView.setOnClickListener(null);
    llFlashLightView = null;
    llElectricNoticeView.setOnClickListener(null);
    llElectricNoticeView = null;
    llBedView.setOnClickListener(null);
    llBedView = null;
    llWaterView.setOnClickListener(null);
    llWaterView = null;
    llMedicineView.setOnClickListener(null);
    llMedicineView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    llVegetablesView.setOnClickListener(null);
    llVegetablesView = null;
    llFruitsView.setOnClickListener(null);
    llFruitsView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    // After the last row the binding holds no views and no fragment, so nothing keeps either alive
    // through it.
    llBodyView.setOnClickListener(null);
    llBodyView = null;
  }
}
