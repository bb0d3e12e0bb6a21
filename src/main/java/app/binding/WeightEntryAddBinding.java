/*
 * Binds the activity_weight_entry_add layout, rooted in a ConstraintLayout, to eighteen typed
 * fields. These are a FrameLayout, an app bar and toolbar, several buttons, two cards, a
 * VerticalScrollView, an EditText, a FloatingActionButton, a Guideline, image views, a RulerView
 * and two text views. Either inflate overload inflates the layout, optionally adds it to a parent
 * and hands the root to bind. bind looks up each child by ID in a fixed order and throws, naming
 * the first one absent. Only after every lookup succeeds does the private constructor fill the
 * final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.norvelio.weight_loss_calculator.views.VerticalScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WeightEntryAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnDate;

  @NonNull
  public final AppCompatImageButton btnDeletePhoto;

  @NonNull
  public final AppCompatImageButton btnFatPercentageCalculation;

  @NonNull
  public final MaterialButton btnFatPercentageManual;

  @NonNull
  public final CardView cardHolderBtnDeletePhoto;

  @NonNull
  public final CardView cardPhotoHolder;

  /**
   * VerticalScrollView and RulerView are the app's own view classes. The lookup's generic cast
   * binds them only if the view at that ID is an instance of those classes; otherwise
   * ClassCastException is thrown.
   */
  @NonNull
  public final VerticalScrollView contentScrollView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FloatingActionButton fabSaveEntry;

  /**
   * A Guideline counts as a child view, so a layout without it fails bind even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView indicatorRulerWeight;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final MaterialToolbar toolbarAddEditEntry;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvEntryValue;

  /**
   * The argument order must match the call in bind. Several neighbours share types, such as the
   * two AppCompatImageButton and the two CardView parameters, so a swap compiles but binds the
   * wrong view to a field.
   */
  private WeightEntryAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton btnDate, @NonNull AppCompatImageButton btnDeletePhoto,
      @NonNull AppCompatImageButton btnFatPercentageCalculation,
      @NonNull MaterialButton btnFatPercentageManual,
      @NonNull CardView cardHolderBtnDeletePhoto, @NonNull CardView cardPhotoHolder,
      @NonNull VerticalScrollView contentScrollView, @NonNull EditText etComment,
      @NonNull FloatingActionButton fabSaveEntry, @NonNull Guideline guideline,
      @NonNull AppCompatImageView indicatorRulerWeight, @NonNull ImageView ivPhoto,
      @NonNull RulerView rulerView, @NonNull MaterialToolbar toolbarAddEditEntry,
      @NonNull TextView tvBmi, @NonNull TextView tvEntryValue) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.btnDate = btnDate;
    this.btnDeletePhoto = btnDeletePhoto;
    this.btnFatPercentageCalculation = btnFatPercentageCalculation;
    this.btnFatPercentageManual = btnFatPercentageManual;
    this.cardHolderBtnDeletePhoto = cardHolderBtnDeletePhoto;
    this.cardPhotoHolder = cardPhotoHolder;
    this.contentScrollView = contentScrollView;
    this.etComment = etComment;
    this.fabSaveEntry = fabSaveEntry;
    this.guideline = guideline;
    this.indicatorRulerWeight = indicatorRulerWeight;
    this.ivPhoto = ivPhoto;
    this.rulerView = rulerView;
    this.toolbarAddEditEntry = toolbarAddEditEntry;
    this.tvBmi = tvBmi;
    this.tvEntryValue = tvEntryValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightEntryAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no container to be resolved
    // against, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightEntryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater create layout
    // params, and because attaching is handled separately, the returned view is the inflated root
    // itself rather than parent.
    View root = inflater.inflate(R.layout.activity_weight_entry_add, parent, false);
    // Callers must supply a non-null parent when attachToParent is true, because addView is
    // invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static WeightEntryAddBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Eighteen checks run in field order. If both rulerView and tvBmi are absent, the message
    // names rulerView, since it is checked first.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDate;
      MaterialButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnDeletePhoto;
      AppCompatImageButton btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.btnFatPercentageCalculation;
      AppCompatImageButton btnFatPercentageCalculation = ViewBindings.findChildViewById(rootView, id);
      if (btnFatPercentageCalculation == null) {
        break missingId;
      }

      id = R.id.btnFatPercentageManual;
      MaterialButton btnFatPercentageManual = ViewBindings.findChildViewById(rootView, id);
      if (btnFatPercentageManual == null) {
        break missingId;
      }

      id = R.id.cardHolderBtnDeletePhoto;
      CardView cardHolderBtnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderBtnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.cardPhotoHolder;
      CardView cardPhotoHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoHolder == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      VerticalScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fabSaveEntry;
      FloatingActionButton fabSaveEntry = ViewBindings.findChildViewById(rootView, id);
      if (fabSaveEntry == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicatorRulerWeight;
      AppCompatImageView indicatorRulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRulerWeight == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.toolbarAddEditEntry;
      MaterialToolbar toolbarAddEditEntry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddEditEntry == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvEntryValue;
      TextView tvEntryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryValue == null) {
        break missingId;
      }

      // The root cast happens last: a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after all children pass.
      return new WeightEntryAddBinding((ConstraintLayout) rootView, adContainer, appBarLayout,
          btnDate, btnDeletePhoto, btnFatPercentageCalculation, btnFatPercentageManual,
          cardHolderBtnDeletePhoto, cardPhotoHolder, contentScrollView, etComment, fabSaveEntry,
          guideline, indicatorRulerWeight, ivPhoto, rulerView, toolbarAddEditEntry, tvBmi,
          tvEntryValue);
    }
    // getResourceName gives the failed ID as package:type/entry, for example a name ending in
    // id/fabSaveEntry. It throws Resources.NotFoundException itself if the ID is not in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is not caught, so it leaves bind and also either inflate call that
    // led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
