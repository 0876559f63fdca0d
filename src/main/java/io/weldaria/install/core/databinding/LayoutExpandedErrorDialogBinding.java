/*
 * Holds typed references to the views of the expandable error dialog layout, whose root is a
 * MotionLayout. inflate inflates R.layout.layout_expanded_error_dialog and delegates to bind.
 * FragmentInstallPluginBinding and FragmentInstallRequestPermissionBinding instead call bind
 * directly on the root of an include. bind looks up eleven required children in a fixed order and
 * throws a NullPointerException naming the first one absent, so a returned binding always has
 * every field set.
 */
package io.weldaria.install.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.install.core.R;

public final class LayoutExpandedErrorDialogBinding implements ViewBinding {
  /**
   * Typed as MotionLayout so callers can use MotionLayout methods on getRoot() without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView codeTextview;

  @NonNull
  public final CardView errorCardView;

  @NonNull
  public final ConstraintLayout errorDialogHeader;

  @NonNull
  public final ConstraintLayout errorSolutionContainer;

  @NonNull
  public final TextView errorSolutionText;

  @NonNull
  public final CardView errorSourceCard;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final LinearLayoutCompat expandDownIcon;

  @NonNull
  public final AppCompatImageView infoImageView;

  @NonNull
  public final TextView solutionTextview;

  @NonNull
  public final TextView sourceTextview;

  private LayoutExpandedErrorDialogBinding(@NonNull MotionLayout rootView,
      @NonNull TextView codeTextview, @NonNull CardView errorCardView,
      @NonNull ConstraintLayout errorDialogHeader,
      @NonNull ConstraintLayout errorSolutionContainer, @NonNull TextView errorSolutionText,
      @NonNull CardView errorSourceCard, @NonNull AppCompatTextView errorText,
      @NonNull LinearLayoutCompat expandDownIcon, @NonNull AppCompatImageView infoImageView,
      @NonNull TextView solutionTextview, @NonNull TextView sourceTextview) {
    this.rootView = rootView;
    this.codeTextview = codeTextview;
    this.errorCardView = errorCardView;
    this.errorDialogHeader = errorDialogHeader;
    this.errorSolutionContainer = errorSolutionContainer;
    this.errorSolutionText = errorSolutionText;
    this.errorSourceCard = errorSourceCard;
    this.errorText = errorText;
    this.expandDownIcon = expandDownIcon;
    this.infoImageView = infoImageView;
    this.solutionTextview = solutionTextview;
    this.sourceTextview = sourceTextview;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandedErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandedErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout parameters. It is then added
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_expanded_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the MotionLayout root of this layout: either freshly inflated here, or the
   * view an outer binding finds under its include ID.
   */
  @NonNull
  public static LayoutExpandedErrorDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.code_textview;
      // findChildViewById is generic, so the assignment casts the found view to the local's type.
      // A view with this ID but a different class throws ClassCastException rather than being
      // reported as missing.
      TextView codeTextview = ViewBindings.findChildViewById(rootView, id);
      if (codeTextview == null) {
        break missingId;
      }

      id = R.id.error_cardView;
      CardView errorCardView = ViewBindings.findChildViewById(rootView, id);
      if (errorCardView == null) {
        break missingId;
      }

      id = R.id.error_dialog_header;
      ConstraintLayout errorDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogHeader == null) {
        break missingId;
      }

      id = R.id.error_solution_container;
      ConstraintLayout errorSolutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorSolutionContainer == null) {
        break missingId;
      }

      id = R.id.error_solution_text;
      TextView errorSolutionText = ViewBindings.findChildViewById(rootView, id);
      if (errorSolutionText == null) {
        break missingId;
      }

      id = R.id.error_source_card;
      CardView errorSourceCard = ViewBindings.findChildViewById(rootView, id);
      if (errorSourceCard == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.expand_down_icon;
      LinearLayoutCompat expandDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandDownIcon == null) {
        break missingId;
      }

      id = R.id.info_imageView;
      AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.solution_textview;
      TextView solutionTextview = ViewBindings.findChildViewById(rootView, id);
      if (solutionTextview == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eleven views were found.
      id = R.id.source_textview;
      TextView sourceTextview = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextview == null) {
        break missingId;
      }

      // The root is cast after all lookups. So a root that is not a MotionLayout, with all its
      // children present, throws ClassCastException instead of the missing-view exception.
      return new LayoutExpandedErrorDialogBinding((MotionLayout) rootView, codeTextview,
          errorCardView, errorDialogHeader, errorSolutionContainer, errorSolutionText,
          errorSourceCard, errorText, expandDownIcon, infoImageView, solutionTextview,
          sourceTextview);
    }
    // Example: if code_textview is found but error_cardView is not, id still holds
    // R.id.error_cardView when the block is left, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
