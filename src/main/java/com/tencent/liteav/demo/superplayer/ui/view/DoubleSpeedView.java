/*
 * Builds a playback-speed picker: it inflates a layout with five radio buttons in a radio group,
 * labels each button from the DoubleSpeedType enum, and sizes them from styled attributes read
 * once at construction. A click is mapped by view id to an enum speed and passed to the one
 * registered IDoubleSpeedCallBack, if there is one. setDefaultSpeed works the other way and checks
 * the button whose speed equals the given value. The view only reports choices and shows the
 * current one; it does not change playback itself.
 */
package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pijiang.edu.R;

import e.c.a.e.SizeUtils;

public class DoubleSpeedView extends ConstraintLayout implements View.OnClickListener {

    private RadioGroup rgpSpeed;
    private RadioButton rbtSpeed2X;
    private RadioButton rbtSpeed15X;
    private RadioButton rbtSpeed125X;
    private RadioButton rbtSpeed10X;
    private RadioButton rbtSpeed05X;

    /**
     * Stays null until setDoubleSpeedCallBack is called, so clicks made before then are dropped
     * silently.
     */
    private IDoubleSpeedCallBack iDoubleSpeedCallBack;
    /**
     * These are fallbacks for when an attribute is absent; getDimension returns attribute values
     * already resolved to pixels, while these defaults are used as raw numbers.
     */
    private float rbtTextSize = 14f;
    private float rbtTextHeight = 40f;
    private float rbtWidth = 70f;

    public DoubleSpeedView(Context context) {
        super(context);
        // Every constructor ends in initView; this one passes null attrs, so the three fields keep
        // their defaults.
        initView(context, null);
    }

    public DoubleSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DoubleSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public DoubleSpeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below find the group and buttons.
        View view = LayoutInflater.from(context).inflate(R.layout.view_double_speed, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayDoubleSpeedLayoutStyle);
        rbtTextSize = typedArray.getDimension(R.styleable.PlayDoubleSpeedLayoutStyle_rbt_text_size, rbtTextSize);
        rbtTextHeight = typedArray.getDimension(R.styleable.PlayDoubleSpeedLayoutStyle_rbt_text_height, rbtTextHeight);
        rbtWidth = typedArray.getDimension(R.styleable.PlayDoubleSpeedLayoutStyle_rbt_width, rbtWidth);
        rgpSpeed = view.findViewById(R.id.rgp_speed);
        rbtSpeed2X = view.findViewById(R.id.rbt_speed_2);
        rbtSpeed15X = view.findViewById(R.id.rbt_speed_15);
        rbtSpeed125X = view.findViewById(R.id.rbt_speed_125);
        rbtSpeed10X = view.findViewById(R.id.rbt_speed_10);
        rbtSpeed05X = view.findViewById(R.id.rbt_speed_05);
        // Runs after all five lookups because each setter dereferences the button fields.
        defaultSpeedText();
        setRbtTextSize(rbtTextSize);
        setRbtTextHeight(rbtTextHeight);
        setRgpW(rbtWidth);
        // The view listens to its own buttons, and onClick tells them apart by view id.
        rbtSpeed2X.setOnClickListener(this);
        rbtSpeed15X.setOnClickListener(this);
        rbtSpeed125X.setOnClickListener(this);
        rbtSpeed10X.setOnClickListener(this);
        rbtSpeed05X.setOnClickListener(this);
    }

    /**
     * Each button gets its own LayoutParams instance at full group width and a fixed height, with
     * the fraction truncated by the int cast (40.7 becomes 40).
     */
    private void setRbtTextHeight(float rbtHeight) {
        int height = (int) rbtHeight;
        RadioGroup.LayoutParams lp2 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp2.gravity = Gravity.CENTER;
        rbtSpeed2X.setLayoutParams(lp2);
        RadioGroup.LayoutParams lp15 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp15.gravity = Gravity.CENTER;
        rbtSpeed15X.setLayoutParams(lp15);
        RadioGroup.LayoutParams lp125 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp125.gravity = Gravity.CENTER;
        rbtSpeed125X.setLayoutParams(lp125);
        RadioGroup.LayoutParams lp10 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp10.gravity = Gravity.CENTER;
        rbtSpeed10X.setLayoutParams(lp10);
        RadioGroup.LayoutParams lp05 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp05.gravity = Gravity.CENTER;
        rbtSpeed05X.setLayoutParams(lp05);
    }

    private void setRbtTextSize(float textSize) {
        // The value passed to setTextSize is SizeUtils.px2sp applied to the resolved size, not the raw size.
        rbtSpeed2X.setTextSize(SizeUtils.px2sp(textSize));
        rbtSpeed15X.setTextSize(SizeUtils.px2sp(textSize));
        rbtSpeed125X.setTextSize(SizeUtils.px2sp(textSize));
        rbtSpeed10X.setTextSize(SizeUtils.px2sp(textSize));
        rbtSpeed05X.setTextSize(SizeUtils.px2sp(textSize));
    }

    private void setRgpW(float rgpW) {
        // Reuses the group's params from the inflated layout, so the group must already have them;
        // the width is truncated to int and the height wraps the buttons.
        ViewGroup.LayoutParams lp = rgpSpeed.getLayoutParams();
        lp.width = (int) rgpW;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rgpSpeed.setLayoutParams(lp);
    }

    private void defaultSpeedText() {
        // Concatenating a float keeps the decimal part, giving the labels "2.0X", "1.5X", "1.25X",
        // "1.0X" and "0.75X".
        String two = DoubleSpeedView.DoubleSpeedType.Speed2.getSpeed() + "X";
        String onePointFive = DoubleSpeedView.DoubleSpeedType.Speed15.getSpeed() + "X";
        String onePointTwo5 = DoubleSpeedView.DoubleSpeedType.Speed125.getSpeed() + "X";
        String one = DoubleSpeedView.DoubleSpeedType.Speed10.getSpeed() + "X";
        // The button in the rbtSpeed05X field is labeled from Speed075, and onClick reports
        // Speed075 for it too, so its label and reported value match.
        String zeroPointOfFive = DoubleSpeedView.DoubleSpeedType.Speed075.getSpeed() + "X";
        rbtSpeed2X.setText(two);
        rbtSpeed15X.setText(onePointFive);
        rbtSpeed125X.setText(onePointTwo5);
        rbtSpeed10X.setText(one);
        rbtSpeed05X.setText(zeroPointOfFive);
    }

    public void setDefaultSpeed(float speed) {
        // Uses exact float equality against the enum values, so 1.5f matches Speed15 but a
        // computed 1.4999 matches nothing.
        if (speed == DoubleSpeedView.DoubleSpeedType.Speed2.getSpeed()) {
            rbtSpeed2X.setChecked(true);
        } else if (speed == DoubleSpeedView.DoubleSpeedType.Speed15.getSpeed()) {
            rbtSpeed15X.setChecked(true);
        } else if (speed == DoubleSpeedView.DoubleSpeedType.Speed125.getSpeed()) {
            rbtSpeed125X.setChecked(true);
        } else if (speed == DoubleSpeedView.DoubleSpeedType.Speed10.getSpeed()) {
            rbtSpeed10X.setChecked(true);
        } else if (speed == DoubleSpeedView.DoubleSpeedType.Speed075.getSpeed()) {
            rbtSpeed05X.setChecked(true);
        } else {
            // Any speed outside the five enum values, for example 3.0, leaves every button
            // unchecked.
            rbtSpeed2X.setChecked(false);
            rbtSpeed15X.setChecked(false);
            rbtSpeed125X.setChecked(false);
            rbtSpeed10X.setChecked(false);
            rbtSpeed05X.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the five buttons fall through all branches and are ignored.
        if (id == R.id.rbt_speed_2) {
            clickSpeed(DoubleSpeedView.DoubleSpeedType.Speed2.getSpeed());
        } else if (id == R.id.rbt_speed_15) {
            clickSpeed(DoubleSpeedView.DoubleSpeedType.Speed15.getSpeed());
        } else if (id == R.id.rbt_speed_125) {
            clickSpeed(DoubleSpeedType.Speed125.getSpeed());
        } else if (id == R.id.rbt_speed_10) {
            clickSpeed(DoubleSpeedType.Speed10.getSpeed());
        } else if (id == R.id.rbt_speed_05) {
            clickSpeed(DoubleSpeedType.Speed075.getSpeed());
        }
    }

    private void clickSpeed(float speed) {
        // The null check makes a click before registration do nothing.
        if (iDoubleSpeedCallBack != null) {
            iDoubleSpeedCallBack.onSpeedChange(speed);
        }
    }

    public void setDoubleSpeedCallBack(IDoubleSpeedCallBack iDoubleSpeedCallBack) {
        this.iDoubleSpeedCallBack = iDoubleSpeedCallBack;
    }

    /**
     * Its single method receives the enum speed of the clicked button, for example 1.25 for the
     * rbt_speed_125 button.
     */
    public interface IDoubleSpeedCallBack {
        void onSpeedChange(float speed);
    }

    public enum DoubleSpeedType {
        /**
         * The int arguments 2 and 1 widen to floats 2.0 and 1.0 through the float constructor.
         */
        Speed2(2), Speed15(1.5f), Speed125(1.25f), Speed10(1), Speed075(0.75f);
        public final float speed;

        DoubleSpeedType(float speed) {
            this.speed = speed;
        }

        /**
         * Returns the same value as the public speed field, which is final and fixed per constant.
         */
        public float getSpeed() {
            return speed;
        }
    }

}
