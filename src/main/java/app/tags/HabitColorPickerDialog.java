/*
 * Dialog that shows eight colour choices and gives each one a click listener carrying its
 * position, from 0 for the first to 7 for the eighth. onCreate inflates the layout, looks up the
 * eight option views and the eight indicator views into fields, then binds the options in order
 * through bindColorOption. The callback passed at construction is held as a ColorSelectListener,
 * whose onColorSelected takes an index of that same kind. All view fields are null until onCreate
 * runs, so nothing may touch them before the dialog is created.
 */
package app.tags;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.habits.ui.ColorPickerListener;
import app.tasks.list.OptionClickListener;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;

public final class HabitColorPickerDialog extends Dialog {

    public static final int defaultValue = 0;
    /**
     * Both constants are 0. defaultValue also serves as the index of the first colour option in
     * onCreate.
     */
    public static final int $stable = defaultValue;


    /**
     * Set once from the constructor argument. That argument must implement ColorSelectListener,
     * since it is assigned to this type, and it is not null-checked.
     */
    public final ColorSelectListener callback;

    /**
     * Each colour has an option view and an indicator view, stored in separately named fields;
     * onCreate fills all sixteen.
     */
    public View colorOptionEight;

    public View colorOptionIndicatorEight;

    public View colorOptionFive;

    public View colorOptionIndicatorFive;

    public View colorOptionFour;

    public View colorOptionIndicatorFour;

    public View colorOptionOne;

    public View colorOptionIndicatorOne;

    public View colorOptionSeven;

    public View colorOptionIndicatorSeven;

    public View colorOptionSix;

    public View colorOptionIndicatorSix;

    public View colorOptionThree;

    public View colorOptionIndicatorThree;

    public View colorOptionTwo;

    public View colorOptionIndicatorTwo;



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must define every id looked up below, because each lookup is checked
        // immediately.
        setContentView(R.layout.dialog_habit_color_picker);
        // Option views are looked up one per colour. A missing id makes findViewById return null,
        // and the check that follows throws.
        View viewFindViewById = findViewById(R.id.habit_color_picker_code_one);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.habit_color_picker_code_one)");
        this.colorOptionOne = viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.habit_color_picker_code_two);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.habit_color_picker_code_two)");
        this.colorOptionTwo = viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.habit_color_picker_code_three);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.habit_color_picker_code_three)");
        this.colorOptionThree = viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.habit_color_picker_code_four);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.habit_color_picker_code_four)");
        this.colorOptionFour = viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.habit_color_picker_code_five);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(R.id.habit_color_picker_code_five)");
        this.colorOptionFive = viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.habit_color_picker_code_six);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(R.id.habit_color_picker_code_six)");
        this.colorOptionSix = viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.habit_color_picker_code_seven);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(R.id.habit_color_picker_code_seven)");
        this.colorOptionSeven = viewFindViewById7;
        View viewFindViewById8 = findViewById(R.id.habit_color_picker_code_eight);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(R.id.habit_color_picker_code_eight)");
        this.colorOptionEight = viewFindViewById8;
        // Indicator views are looked up after all the options and kept in fields. onCreate
        // attaches no click handling to them.
        View viewFindViewById9 = findViewById(R.id.habit_color_picker_code_one_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(R.id.habit_…icker_code_one_indicator)");
        this.colorOptionIndicatorOne = viewFindViewById9;
        View viewFindViewById10 = findViewById(R.id.habit_color_picker_code_two_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(R.id.habit_…icker_code_two_indicator)");
        this.colorOptionIndicatorTwo = viewFindViewById10;
        View viewFindViewById11 = findViewById(R.id.habit_color_picker_code_three_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(R.id.habit_…ker_code_three_indicator)");
        this.colorOptionIndicatorThree = viewFindViewById11;
        View viewFindViewById12 = findViewById(R.id.habit_color_picker_code_four_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(R.id.habit_…cker_code_four_indicator)");
        this.colorOptionIndicatorFour = viewFindViewById12;
        View viewFindViewById13 = findViewById(R.id.habit_color_picker_code_five_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(R.id.habit_…cker_code_five_indicator)");
        this.colorOptionIndicatorFive = viewFindViewById13;
        View viewFindViewById14 = findViewById(R.id.habit_color_picker_code_six_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(R.id.habit_…icker_code_six_indicator)");
        this.colorOptionIndicatorSix = viewFindViewById14;
        View viewFindViewById15 = findViewById(R.id.habit_color_picker_code_seven_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById15, "findViewById(R.id.habit_…ker_code_seven_indicator)");
        this.colorOptionIndicatorSeven = viewFindViewById15;
        View viewFindViewById16 = findViewById(R.id.habit_color_picker_code_eight_indicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById16, "findViewById(R.id.habit_…ker_code_eight_indicator)");
        this.colorOptionIndicatorEight = viewFindViewById16;
        // Each option is read back from its field and checked before binding, in order from one to
        // eight.
        View view = this.colorOptionOne;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionOne");
            throw null;
        }
        // The first option gets index 0 via defaultValue, and each later one gets the next
        // integer, so the fifth view receives 4 and the eighth receives 7.
        bindColorOption(view, defaultValue);
        View view2 = this.colorOptionTwo;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionTwo");
            throw null;
        }
        bindColorOption(view2, 1);
        View view3 = this.colorOptionThree;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionThree");
            throw null;
        }
        bindColorOption(view3, 2);
        View view4 = this.colorOptionFour;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionFour");
            throw null;
        }
        bindColorOption(view4, 3);
        View view5 = this.colorOptionFive;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionFive");
            throw null;
        }
        bindColorOption(view5, 4);
        View view6 = this.colorOptionSix;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionSix");
            throw null;
        }
        bindColorOption(view6, 5);
        View view7 = this.colorOptionSeven;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionSeven");
            throw null;
        }
        bindColorOption(view7, 6);
        View view8 = this.colorOptionEight;
        if (view8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorOptionEight");
            throw null;
        }
        // The last binding is index 7, so the eight options use the values 0 to 7 with no gaps.
        bindColorOption(view8, 7);
    }

    /**
     * Only context is null-checked. The listener is stored, and onCreate does the view work later.
     */
    public HabitColorPickerDialog(Context context, ColorPickerListener colorPickerListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.callback = colorPickerListener;
    }

    /**
     * Wraps the index, the constant 1 and this dialog in an OptionClickListener and sets it as the
     * view's click handler. Calling this again on the same view replaces the earlier handler.
     */
    public final void bindColorOption(View view, int colorIndex) {
        view.setOnClickListener(new OptionClickListener(colorIndex, 1, this));
    }

    /**
     * Takes a colour index. The indices that bindColorOption hands out in onCreate run from 0 to
     * 7.
     */
    public interface ColorSelectListener {
        void onColorSelected(int colorIndex);
    }
}
