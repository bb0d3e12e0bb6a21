/*
 * Holds typed references to the views of the activity_measure_add_entry layout, so callers reach
 * them without repeated id lookups. Callers get an instance from inflate, which creates the layout
 * and hands its root to bind, or they call bind directly on a view tree they already have. bind
 * looks up every required id under the given root, stops at the first one it cannot find and
 * throws, so a returned instance always has all fifteen public view fields set. Every field is
 * final and is set once in the private constructor.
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

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.views.RulerView;
import com.norvelio.weight_loss_calculator.views.VerticalScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("SpellCheckingInspection")
public final class ActivityMeasureAddEntryBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the view passed to bind, cast rather than looked up by id,
   * and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton dateButton;

  /**
   * Bound from R.id.adComment, so the field name and the id name differ; search the layout by the
   * id when tracing this view.
   */
  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final AppCompatImageButton deletePhotoButton;

  /**
   * Bound from R.id.cardHolderBtnDeletePhoto; deletePhotoButton is looked up separately under its
   * own id.
   */
  @NonNull
  public final CardView deletePhotoCard;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final VerticalScrollView contentScrollView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView indicatorRuler;

  @NonNull
  public final ImageView photoImage;

  /**
   * Bound from R.id.editMeasurePhotoHolder, not from an id that matches the field name.
   */
  @NonNull
  public final CardView photoHolderCard;

  @NonNull
  public final RulerView ruler;

  @NonNull
  public final FloatingActionButton saveEntryFab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView entryValueText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private ActivityMeasureAddEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton dateButton,
      @NonNull EditText commentEdit, @NonNull AppCompatImageButton deletePhotoButton,
      @NonNull CardView deletePhotoCard, @NonNull FrameLayout adContainer,
      @NonNull VerticalScrollView contentScrollView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView indicatorRuler, @NonNull ImageView photoImage,
      @NonNull CardView photoHolderCard, @NonNull RulerView ruler,
      @NonNull FloatingActionButton saveEntryFab, @NonNull MaterialToolbar toolbar,
      @NonNull TextView entryValueText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dateButton = dateButton;
    this.commentEdit = commentEdit;
    this.deletePhotoButton = deletePhotoButton;
    this.deletePhotoCard = deletePhotoCard;
    this.adContainer = adContainer;
    this.contentScrollView = contentScrollView;
    this.guideline = guideline;
    this.indicatorRuler = indicatorRuler;
    this.photoImage = photoImage;
    this.photoHolderCard = photoHolderCard;
    this.ruler = ruler;
    this.saveEntryFab = saveEntryFab;
    this.toolbar = toolbar;
    this.entryValueText = entryValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureAddEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureAddEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets LayoutInflater build the root's
    // layout params from it, and attaching is done separately below so bind gets the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_measure_add_entry, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureAddEntryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves it set to that id, and
    // the error message below reports it.
    int id;
    // Views are looked up one at a time in alphabetical order of id name, and the first null
    // breaks out of this block, so later ids are not checked. For example, if both btnDate and
    // toolbarAddEditEntry are absent, the search stops at btnDate and only that id is named.
    missingId: {
      id = R.id.adComment;
      // Each cast assumes the layout declares this view class at this id. A different class fails
      // with ClassCastException, not the missing-view error.
      EditText commentEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDate;
      MaterialButton dateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.btnDeletePhoto;
      AppCompatImageButton deletePhotoButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deletePhotoButton == null) {
        break missingId;
      }

      id = R.id.cardHolderBtnDeletePhoto;
      CardView deletePhotoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (deletePhotoCard == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      VerticalScrollView contentScrollView = (VerticalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.editMeasurePhotoHolder;
      CardView photoHolderCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (photoHolderCard == null) {
        break missingId;
      }

      id = R.id.fabSaveEntry;
      FloatingActionButton saveEntryFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (saveEntryFab == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicatorRuler;
      AppCompatImageView indicatorRuler = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorRuler == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView ruler = (RulerView) ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.toolbarAddEditEntry;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEntryValue;
      TextView entryValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entryValueText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The root cast requires the layout's
      // top-level element to be a ConstraintLayout.
      return new ActivityMeasureAddEntryBinding((ConstraintLayout) rootView, appBarLayout,
          dateButton, commentEdit, deletePhotoButton, deletePhotoCard, adContainer,
          contentScrollView, guideline, indicatorRuler, photoImage, photoHolderCard, ruler,
          saveEntryFab, toolbar, entryValueText);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing id
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
