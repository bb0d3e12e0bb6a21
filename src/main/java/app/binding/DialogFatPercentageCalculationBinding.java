/*
 * Turns the fat-percentage calculation dialog layout into typed references to three ruler pickers,
 * their labels and value texts, and a hips group. The inflate overloads create the layout and pass
 * the root to bind, which finds each required child under that root in a fixed order and hands
 * them to the private constructor. If a child is missing, bind throws a NullPointerException
 * naming its id, so a returned binding holds no null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;

/**
 * View binding for {@link #getRoot() }.
 */
public final class DialogFatPercentageCalculationBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group; setting its visibility changes the visibility of every view it
   * references in the layout, so the hips views can be shown or hidden together.
   */
  public final Group hipsGroup;

  public final TextView fatValue;

  public final TextView hipsValue;

  public final TextView neckValue;

  public final RulerView rulerHips;

  public final RulerView rulerNeck;

  public final TextView rulerHipsLabel;

  public final TextView rulerNeckLabel;

  public final TextView rulerWaistLabel;

  public final RulerView rulerWaist;

  public final TextView waistValue;

  public final Space spacer;

  /**
   * Private, so only bind builds instances. Arguments are positional, and spacer sits fifth here
   * while it is assigned last, so a new view needs matching positions in this list and in the call
   * in bind.
   */
  private DialogFatPercentageCalculationBinding(ConstraintLayout root,
      Group hipsGroup, RulerView rulerHips,
      RulerView rulerNeck, RulerView rulerWaist,
      Space spacer, TextView fatValue, TextView hipsValue,
      TextView neckValue, TextView rulerHipsLabel, TextView rulerNeckLabel,
      TextView rulerWaistLabel, TextView waistValue) {
    this.root = root;
    this.hipsGroup = hipsGroup;
    this.rulerHips = rulerHips;
    this.rulerNeck = rulerNeck;
    this.rulerWaist = rulerWaist;
    this.fatValue = fatValue;
    this.hipsValue = hipsValue;
    this.neckValue = neckValue;
    this.rulerHipsLabel = rulerHipsLabel;
    this.rulerNeckLabel = rulerNeckLabel;
    this.rulerWaistLabel = rulerWaistLabel;
    this.waistValue = waistValue;
    this.spacer = spacer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DialogFatPercentageCalculationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can make suitable layout parameters, with attach
   * always false, so bind receives the layout root itself. Attaching is done afterwards by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  public static DialogFatPercentageCalculationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fat_percentege_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a null result breaks out of the labelled block with id naming
   * the missing view, and only the first missing one is reported. A root that is not a
   * ConstraintLayout fails the cast at the end.
   */
  public static DialogFatPercentageCalculationBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.groupHips;
      Group hipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (hipsGroup == null) {
        break missingId;
      }

      id = R.id.rulerPickerHips;
      RulerView rulerHips = ViewBindings.findChildViewById(rootView, id);
      if (rulerHips == null) {
        break missingId;
      }

      id = R.id.rulerPickerNeck;
      RulerView rulerNeck = ViewBindings.findChildViewById(rootView, id);
      if (rulerNeck == null) {
        break missingId;
      }

      id = R.id.rulerPickerWaist;
      RulerView rulerWaist = ViewBindings.findChildViewById(rootView, id);
      if (rulerWaist == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvFatValue;
      TextView fatValue = ViewBindings.findChildViewById(rootView, id);
      if (fatValue == null) {
        break missingId;
      }

      id = R.id.tvHipsValue;
      TextView hipsValue = ViewBindings.findChildViewById(rootView, id);
      if (hipsValue == null) {
        break missingId;
      }

      id = R.id.tvNeckValue;
      TextView neckValue = ViewBindings.findChildViewById(rootView, id);
      if (neckValue == null) {
        break missingId;
      }

      id = R.id.tvRulerHips;
      TextView rulerHipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rulerHipsLabel == null) {
        break missingId;
      }

      id = R.id.tvRulerNeck;
      TextView rulerNeckLabel = ViewBindings.findChildViewById(rootView, id);
      if (rulerNeckLabel == null) {
        break missingId;
      }

      id = R.id.tvRulerWaist;
      TextView rulerWaistLabel = ViewBindings.findChildViewById(rootView, id);
      if (rulerWaistLabel == null) {
        break missingId;
      }

      id = R.id.tvWaistValue;
      TextView waistValue = ViewBindings.findChildViewById(rootView, id);
      if (waistValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; argument order follows the constructor.
      return new DialogFatPercentageCalculationBinding((ConstraintLayout) rootView, hipsGroup,
          rulerHips,
          rulerNeck, rulerWaist, spacer, fatValue, hipsValue, neckValue, rulerHipsLabel, rulerNeckLabel, rulerWaistLabel, waistValue
          );
    }
    // Turns the id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
