/*
 * Shows one product image full screen with the action bar hidden, drawing it through an ImageView
 * in MATRIX scale mode so a Matrix controls its scale and position. onCreate reads the image URL
 * and product slug from the arguments and measures the screen, and onCreateView starts
 * BitmapLoadTask with this fragment and the view. fitToView derives minScale, fitScale and
 * scaledHeight from imageSize and screenSize, and constrainMatrix later uses those values to pull
 * the matrix back into range. The pointer helpers and the mode, start and mid fields hold state
 * for two-finger gestures.
 */
package com.fendalor.android.labdoorapp.main;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;

public final class BigImageFragment extends Fragment{

    /**
     * Both keys must match the ones onCreate reads back, or the URL and slug arrive as null.
     */
    public static BigImageFragment newInstance(
            final String imageUrlMedium, final String productNameSlug) {

        Bundle arguments = new Bundle();
        arguments.putString("com.fendalor.android.labdoorapp.ImageUrlMedium", imageUrlMedium);
        arguments.putString("com.fendalor.android.labdoorapp.ProductNameSlug", productNameSlug);

        BigImageFragment fragment = new BigImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    // These matrices will be used to scale points of the image
    Matrix matrix;
    /**
     * matrix is the one applied to the view, and savedMatrix holds a copy to build on.
     */
    Matrix savedMatrix;

    // the state of the current touch gesture
    static final int NONE = 0;
    int mode;

    // these PointF objects are used to record the point(s) the user is touching
    PointF startPoint;
    PointF midPoint;
    /**
     * Finger spacing when a gesture began; onCreate starts it at 1.
     */
    float startDistance;
    private ImageView imageView;
    /**
     * Scale at which the image width equals the screen width, set by fitToView.
     */
    private float minScale;
    /**
     * Image height at minScale, used to centre the image vertically.
     */
    private float scaledHeight;
    /**
     * Scale at which the image height equals the screen height, set by fitToView.
     */
    private float fitScale;
    /**
     * Buffer for Matrix.getValues, reused on every constrainMatrix call instead of allocating a
     * new array.
     */
    private float[] values = new float[9];
    /**
     * Pixel size of the loaded image; fitToView and constrainMatrix both read it, so it must be
     * filled before either runs.
     */
    Point imageSize = new Point();
    private Point screenSize = new Point();
    private String productNameSlug;
    private String productImageUrl;
    private android.support.v7.app.ActionBarActivity activity;
    ProgressBar progressBar;

    public BigImageFragment() {
    }

    // distance between the first two pointers of the event
    float pointerDistance(final MotionEvent event) {
        // Euclidean distance, e.g. pointers at (0,0) and (30,40) give 50; the event needs at least
        // two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // stores the middle of the first two pointers of the event in the given point
    void computeMidPoint(final PointF point, final MotionEvent event) {
        // E.g. pointers at (0,0) and (30,40) give (15,20).
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        // call the superclass
        super.onCreate(savedInstanceState);

        // obtain a reference to the activity
        this.activity = (android.support.v7.app.ActionBarActivity) this.getActivity();

        // hide the action bar
        this.activity.getSupportActionBar().hide();

        // obtain arguments
        Bundle args = this.getArguments();
        this.productImageUrl = args.getString("com.fendalor.android.labdoorapp.ImageUrlMedium");
        this.productNameSlug = args.getString("com.fendalor.android.labdoorapp.ProductNameSlug");

        // Display.getSize exists from API 13, and older releases fall back to getWidth and
        // getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            this.getActivity().getWindowManager().getDefaultDisplay().getSize(this.screenSize);
        } else {
            this.screenSize.set(this.getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                    this.getActivity().getWindowManager().getDefaultDisplay().getHeight());
        }

        this.matrix = new Matrix();
        this.savedMatrix = new Matrix();

        // mode NONE means the user is not doing anything
        this.mode = NONE;

        // create PointFs
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.startDistance = 1f;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // inflate the fragment
        View view = inflater.inflate(R.layout.fragment_big_image, container, false);

        this.progressBar = (ProgressBar) view.findViewById(R.id.big_image_progressBar);
        this.imageView = (ImageView) view.findViewById(R.id.big_image_imageView);
        // Without MATRIX scale type the view ignores the matrix set by setImageMatrix.
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);

        new BitmapLoadTask(this, this.imageView).execute(this.productImageUrl);

        return view;
    }

    /**
     * Shows the action bar again, undoing the hide in onCreate, so later screens have it back.
     */
    @Override
    public final void onDestroy() {

        // show default action bar
        this.activity.getSupportActionBar().show();

        // go on with normal destroy
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // "&cd" sets the Analytics screen name used by the hit sent next, built from the slug and
        // image URL.
        FendaLorApp.getTracker().set(
                "&cd",
                String.format("/report/%s/picture/%s",
                        this.productNameSlug, this.productImageUrl));
        FendaLorApp.getTracker().send(
                com.google.analytics.tracking.android.MapBuilder.createAppView()
                        .build());
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Works on a snapshot of the matrix values and picks one of three cases: narrower than
     * minScale resets to minScale, centred vertically; shorter than fitScale keeps scale and x
     * offset but recentres vertically; at or above fitScale with scale above 1 scales back to 1
     * around midPoint and returns. In the second case, and when full height at scale 1 or less,
     * the offsets are then clamped so no gap shows at a screen edge.
     */
    public final void constrainMatrix() {

        this.matrix.getValues(this.values);

        if (this.values[Matrix.MSCALE_X] < this.minScale) {

            // scaleX was too small
            this.matrix.reset();
            this.matrix.postScale(this.minScale, this.minScale);
            // Example: screen height 1920 and scaledHeight 1200 give a y offset of 360, leaving
            // equal bands above and below.
            this.matrix.postTranslate(0, (this.screenSize.y - this.scaledHeight) / 2);
        } else {
            if (this.values[Matrix.MSCALE_Y] < this.fitScale) {

                //image top on screen
                this.matrix.reset();
                // The reset drops the old translation, so rebuilding from values keeps scale and x
                // offset while y is replaced by a centred one.
                this.matrix.postScale(this.values[Matrix.MSCALE_X], this.values[Matrix.MSCALE_Y]);
                this.matrix.postTranslate(this.values[Matrix.MTRANS_X],
                        (this.screenSize.y - this.imageSize.y * this.values[Matrix.MSCALE_Y]) / 2);
            } else {

                if (this.values[Matrix.MSCALE_X] > 1) {
                    // Posting 1/scale onto the current scale brings it to exactly 1, e.g. 2.5
                    // times 0.4, pivoting on midPoint so that point stays put.
                    float scaleAmount = 1.0f / this.values[Matrix.MSCALE_X];
                    this.savedMatrix.set(this.matrix);
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postScale(scaleAmount, scaleAmount, this.midPoint.x, this.midPoint.y);
                    return;
                }
            }

            // keep the image edges within the screen
            float imageWidth = this.imageSize.x * this.values[Matrix.MSCALE_X];
            float deltaX = 0, deltaY = 0;
            // Example: imageWidth 2000 on a 1080-wide screen gives -920; an offset of -1000 moves
            // right by 80, and an offset of 50 moves left by 50.
            float minXTrans = -imageWidth + this.screenSize.x;
            if (this.values[Matrix.MTRANS_X] < minXTrans) {
                deltaX = minXTrans - this.values[Matrix.MTRANS_X];
            } else if (this.values[Matrix.MTRANS_X] > 0) {
                deltaX = -this.values[Matrix.MTRANS_X];
            }

            // Vertical clamping applies only when the image is at least screen height; a shorter
            // image was already centred above.
            if (this.values[Matrix.MSCALE_Y] >= this.fitScale) {
                float minYTrans = -this.imageSize.y * this.values[Matrix.MSCALE_Y] + this.screenSize.y;

                // bottom on screen, so don't allow any more translation
                if (this.values[Matrix.MTRANS_Y] < minYTrans) {
                    deltaY = minYTrans - this.values[Matrix.MTRANS_Y];
                } else if (this.values[Matrix.MTRANS_Y] > 0) {
                    deltaY = -this.values[Matrix.MTRANS_Y];
                }
            }
            // values still holds the pre-reset numbers, which in the second case equal the rebuilt
            // scale and x offset, so the deltas still fit.
            this.matrix.postTranslate(deltaX, deltaY);
        }
    }

    /**
     * Makes the image fill the screen height. dw and dh are half the size differences, computed in
     * integer arithmetic. Example: a 540x960 image on a 1080x1920 screen gives dw -270 and dh
     * -480; translating by +270,+480 moves the image centre to (540,960), the screen centre, and
     * scaling by fitScale 2 around that point makes it 1080x1920. Both steps are posted onto
     * whatever the matrix already holds.
     */
    public final void fitToView(ImageView view) {

        float imageWidth, imageHeight;
        imageWidth = this.imageSize.x;
        imageHeight = this.imageSize.y;

        this.minScale = (float) this.screenSize.x / imageWidth;
        this.scaledHeight = imageHeight * this.minScale;
        this.fitScale = (float) this.screenSize.y / imageHeight;
        float dw = (this.imageSize.x - this.screenSize.x) / 2;
        float dh = (this.imageSize.y - this.screenSize.y) / 2;

        // do the scaling
        this.savedMatrix.set(this.matrix);
        this.matrix.set(this.savedMatrix);
        this.matrix.postTranslate(-dw, -dh);
        this.matrix.postScale(this.fitScale, this.fitScale, this.screenSize.x / 2, this.screenSize.y / 2);
        view.setImageMatrix(this.matrix);
    }
}
