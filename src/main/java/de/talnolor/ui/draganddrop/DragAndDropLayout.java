/*
 * A FrameLayout that follows a touch gesture from one tagged view to another, draws a connecting
 * line over its children, and reports both Location tags to a listener. A DOWN event goes to
 * startDrag, MOVE to moveDrag, UP to endDrag and CANCEL to cancelDrag. These methods share the
 * coordinate fields and the dragView, hoverView and targetView references, and resetDragState
 * zeroes all of them. dispatchDraw reads the coordinates after the children are drawn and picks a
 * line style from lineStyle: 1 is an arrow, 2 is a dashed curve with a start circle, 3 is a dashed
 * curve with an avatar, and any other value is a plain line. findDropTarget hit-tests in screen
 * coordinates for views that carry the R.id.tag_drag_and_drop tag.
 */
package de.talnolor.ui.draganddrop;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.talnolor.android.R;
import de.talnolor.data.Location;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.DragAndDropItem;
import ellazo.DragAndDropListener;
import ellazo.DragAndDropUtils;

import java.util.HashMap;

/**
 * ViewGroup that draws curved drag&drop line on top of all its children.
 * Works with views that implement the DragAndDropItem interface.
 */

public class DragAndDropLayout extends FrameLayout {
    /**
     * The start and target icons are inflated in the constructor. moveDrag places them over the
     * dragged and hovered views in every style except 3.
     */
    public View startIconView;
    public View targetIconView;
    /**
     * Kept so that each new fade can first cancel the animation still running on the same icon.
     */
    public Animator startIconAnimator;
    public Animator targetIconAnimator;

    /**
     * Used as the avatar face when the avatarIcon attribute is absent.
     */
    public static final int DEFAULT_AVATAR_ICON = R.drawable.haf_avatar_one;
    public int avatarIconResource;

    /**
     * Pixel stroke widths for styles 2 and 3. curvedPathStroke is for the dashed curve and
     * curvedPathCircleStroke is for the circle at its start.
     */
    public int curvedPathStroke;
    public int curvedPathCircleStroke;
    public int curvedPathCircleRadius;
    /**
     * Fraction of the line length by which the curve's control point is pushed sideways from the
     * midpoint. With the default 0.2, a 500px line gets a 100px offset.
     */
    public float curvedPathCurveFactor;

    public View avatarView;
    // the avatar appears on top of the touched location as long as holding.
    // If the avatar is visibly enabled depends on the @avatarEnabled flag and therefore on the line style
    public boolean avatarEnabled;

    /**
     * The 3dp on / 3dp off dashes are used for the start circle and by updatePaint. The 5dp / 5dp
     * dashes are used for the curve itself.
     */
    public final DashPathEffect dashedThinEffect = new DashPathEffect(new float[]{ AppUtils.dpToPx(getContext(), 3), AppUtils.dpToPx(this.getContext(), 3)}, 0);
    public final DashPathEffect dashedThickEffect = new DashPathEffect(new float[]{ AppUtils.dpToPx(getContext(), 5), AppUtils.dpToPx(this.getContext(), 5)}, 0);

    /**
     * startX/startY are the line origin and currentX/currentY are the latest finger position, both
     * in this layout's coordinates. downX/downY hold the finger's down point for the 8dp lift
     * threshold. rawX/rawY hold the last screen position, which endDrag uses for its hit test. All
     * four of the start and current values are zero when idle, and dispatchDraw treats that as
     * nothing to draw.
     */
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;
    public float downX;
    public float downY;
    public float rawX;
    public float rawY;
    /**
     * Position the avatar returns to when a drag is cancelled or ends without a target.
     * setAvatarDefaultPosition only stores it.
     */
    public float avatarDefaultX = 0;
    public float avatarDefaultY = 0;

    // drawable View pointing to a dragged item.
    // can be located somewhere inside viewTree from this ViewGroup
    public View dragView;
    // tag as object associated with the dragView
    public Object dragData;
    // drawable View pointing to a target item.
    // can be located somewhere inside viewTree from this ViewGroup
    public View targetView;
    /**
     * Tag read from the target view under R.id.tag_drag_and_drop at drop time.
     */
    public Object targetTag;
    // listener that receives data from source and target location.
    public DragAndDropListener<Location> dragListener;

    // line style as set from the attributes or setStyle(int style)
    public int lineStyle;
    // it indicates if the line should start exactly at the touch position or at the position
    // of the pressed element.
    public boolean snapToStart;

    // if the drag&drop is currently active (e g. is visually shown)
    public boolean dragActive = false;
    /**
     * Set once the finger has passed the 8dp threshold and onDragStart has run, so that
     * onDragStart fires only once per gesture. endDrag calls onDragEnd on the dragged item only
     * when this is set.
     */
    public boolean viewLifted = false;
    // if the basic drag&drop features are enabled
    public boolean dragEnabled;
    /**
     * Half-angle of the arrow head in radians, converted from degrees in the constructor.
     */
    public double arrowAngle;
    public int lineColor;
    public int lineStrokeWidth;
    public int arrowStrokeWidth;
    public int arrowStartPointWidth;
    public int arrowHeadWidth;
    /**
     * A single shared Paint. updatePaint sets its base state, and dispatchDraw changes the stroke
     * width, style and path effect while drawing.
     */
    public Paint paint;
    /**
     * The hover targets from the previous and the current move are compared, so that onDragReset
     * and onDragHover fire only when the hovered view changes.
     */
    public View previousHoverView;
    public View hoverView;

    /**
     * Attributes are read only when both attrs and context are non-null. Otherwise every field
     * keeps its Java default, which means lineStyle 0, dragEnabled false and a curve factor of 0.
     */
    public DragAndDropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new HashMap<>();

        TypedArray a = null;
        if (attrs != null && context != null) {
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DragAndDropLayout, 0, 0);
            if (a != null) {
                lineStyle = a.getInteger(R.styleable.DragAndDropLayout_lineStyle, 0);
                snapToStart = a.getBoolean(R.styleable.DragAndDropLayout_snapToStart, false);
                // The attribute is given in degrees with a default of 15, so 15 * PI / 180 gives
                // about 0.262 radians.
                arrowAngle = a.getFloat(R.styleable.DragAndDropLayout_arrowAngle, 15) * Math.PI / 180;
                curvedPathCircleStroke = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathCircleStroke, AppUtils.dpToPx(this.getContext(), 1));
                curvedPathStroke = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathStroke, AppUtils.dpToPx(this.getContext(), 3));

                curvedPathCircleRadius = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_curvedPathCircleRadius, AppUtils.dpToPx(this.getContext(), 20));
                curvedPathCurveFactor = a.getFloat(R.styleable.DragAndDropLayout_curvedPathCurveFactor, 0.2f);
                // Every touch handler and dispatchDraw checks this flag, so drag handling stays
                // off unless the attribute is true.
                dragEnabled = a.getBoolean(R.styleable.DragAndDropLayout_enabled, false);
                lineColor = a.getColor(R.styleable.DragAndDropLayout_lineColor, Color.RED);
                lineStrokeWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_lineStrokeWidth, AppUtils.dpToPx(this.getContext(), 3));
                arrowStrokeWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowStrokeWidth, AppUtils.dpToPx(this.getContext(), 3));
                arrowStartPointWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowStartPointWidth, AppUtils.dpToPx(this.getContext(), 5));
                arrowHeadWidth = a.getDimensionPixelSize(R.styleable.DragAndDropLayout_arrowHeadWidth, AppUtils.dpToPx(this.getContext(), 5));
                avatarIconResource = a.getResourceId(R.styleable.DragAndDropLayout_avatarIcon, DEFAULT_AVATAR_ICON);

                a.recycle();
            }
        }
        // Must run after the attributes are read, because it copies lineColor and the stroke
        // settings into the paint.
        updatePaint();

        LayoutInflater inflater = LayoutInflater.from(this.getContext());

        // Both icons are added as children, hidden until fadeStartIcon and fadeTargetIcon fade them
        // in.
        startIconView = inflater.inflate(R.layout.haf_view_drag_and_drop_start_icon, this, false);
        // Inflated without attaching and then added by addView, so both icons become direct
        // children and are drawn beneath the line.
        targetIconView = inflater.inflate(R.layout.haf_view_drag_and_drop_target_icon, this, false);
        addView(startIconView);
        addView(targetIconView);

        // in case of the avatar style, add a avatar view
        if (lineStyle == 3) {
            // Only style 3 inflates and shows the avatar; the configured face is applied only when
            // the avatar layout has a face ImageView.
            setAvatarVisible(true);
            ImageView imageView = avatarView.findViewById(R.id.drag_and_drop_avatar_face);
            if (a != null && imageView != null) {
                setAvatarFace(avatarIconResource);
            }
        }
    }

    /**
     * super.dispatchDraw runs first so the line is painted over all children. Drawing is skipped
     * when drag is disabled, no drag is active, or all four coordinates are zero.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float localStartX = startX;
        float localStartY = startY;
        final float localCurrentX = currentX;
        final float localCurrentY = currentY;

        if ((localStartX == 0 && startY == 0 && currentX == 0 && currentY == 0) || !dragEnabled || !dragActive) {
            return;
        }

        switch (lineStyle) {
            case 2:
            case 3:
                /*
                 draw a dashed curved line, with a circle on the start of it unless the avatar is shown
                 X, Y is the start point of the curved line
                 cX, cY is the control point of the curved line
                */

                if (lineStyle != 3) {
                    paint.setStrokeWidth(curvedPathCircleStroke);
                    paint.setPathEffect(dashedThinEffect);
                    canvas.drawCircle(localStartX, localStartY, curvedPathCircleRadius, paint);
                }

                // The paint carries state between cases. The circle above is drawn with the thin
                // stroke, and these settings stay until updatePaint is called
                // again.
                paint.setStrokeWidth(curvedPathStroke);
                paint.setPathEffect(dashedThickEffect);

                // Length and direction of the straight segment from the start to the finger. Both
                // are used to place the control point perpendicular to it.
                final double lineLength = Math.sqrt(
                        Math.pow((localCurrentX - localStartX), 2) +
                                Math.pow((currentY - localStartY), 2)
                );
                final double angle = Math.atan2(currentY - localStartY, localCurrentX - localStartX);

                // Midpoint of the segment, which is the base point for the control point.
                final double midX = (double) currentX - (double) (currentX - localStartX) / 2;
                final double midY = (double) localCurrentY - (double) (localCurrentY - localStartY) / 2;

                double cX;
                double cY;

                // The sign flips with the horizontal direction, so the bulge stays on the same
                // screen side. With factor 0.2, a drag from (0,0) to (100,0) gives angle 0 and
                // control point (50,-20). A drag from (100,0) to (0,0) gives angle PI and again
                // (50,-20).
                if (currentX - localStartX > 0) {
                    cX = midX + Math.sin(angle) * (lineLength * curvedPathCurveFactor);
                    cY = midY - Math.cos(angle) * (lineLength * curvedPathCurveFactor);
                } else {
                    cX = midX - Math.sin(angle) * (lineLength * curvedPathCurveFactor);
                    cY = midY + Math.cos(angle) * (lineLength * curvedPathCurveFactor);
                }


                // A quadratic curve from the start point, bent toward (cX, cY), ending at the
                // finger.
                final Path path = new Path();
                path.moveTo(localStartX, localStartY);
                path.quadTo((float) cX, (float) cY, localCurrentX, localCurrentY);
                path.setLastPoint(localCurrentX, localCurrentY);

                canvas.drawPath(path, paint);

                // use draw(Canvas) from avatarView
                if (avatarView != null && avatarView.getVisibility() == VISIBLE) {
                    canvas.save();
                    canvas.translate(avatarView.getX(), avatarView.getY());
                    avatarView.draw(canvas);
                    canvas.restore();
                }

                break;

            // Filled dot of diameter arrowStartPointWidth at the start, then a stroked line and an
            // arrow head at the finger.
            case 1:
                /*
                 draw a line with a dot at the start point X, Y
                 and an arrow head at the current point
                */

                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(startX, startY, arrowStartPointWidth / 2, paint);
                paint.setStyle(Paint.Style.STROKE);

                paint.setStrokeWidth(arrowStrokeWidth);

                canvas.drawLine(localStartX, localStartY, localCurrentX, localCurrentY, paint);


                final double frameAngle = Math.atan2(localCurrentY - localStartY, localCurrentX - localStartX);
                // Each side of the head has this length, so the distance between the two side
                // tips, 2 * width * sin(arrowAngle), equals arrowHeadWidth. For example, 10px and
                // 15° give a width of about 19.3px.
                final double width = Math.abs(arrowHeadWidth / (2 * Math.sin(arrowAngle)));
                // Adding PI points the sides back toward the start, and plus or minus arrowAngle
                // spreads them apart.
                final double xRotate1 = frameAngle + Math.PI + arrowAngle;
                final double xRotate2 = frameAngle + Math.PI - arrowAngle;
                final double x1Rotate = localCurrentX + width * Math.cos(xRotate1);
                final double y1Rotate = localCurrentY + width * Math.sin(xRotate1);
                final double x2Rotate = localCurrentX + width * Math.cos(xRotate2);
                final double y2Rotate = localCurrentY + width * Math.sin(xRotate2);

                final Path p = new Path();
                // Closed triangle from the tip through both side ends, drawn with the STROKE style
                // set above.
                p.setFillType(Path.FillType.EVEN_ODD);
                p.moveTo(localCurrentX, localCurrentY);
                p.lineTo((float) x1Rotate, (float) y1Rotate);
                p.lineTo((float) x2Rotate, (float) y2Rotate);
                p.lineTo(localCurrentX, localCurrentY);
                p.close();
                canvas.drawPath(p, paint);
                break;

            // Plain line using the stroke width and cap that updatePaint set for the default
            // style.
            default:
                canvas.drawLine(localStartX, localStartY, localCurrentX, localCurrentY, paint);
                break;
        }
    }

    /**
     * On DOWN over a tagged view, children still receive the event, but returning true makes this
     * layout receive the rest of the gesture even if no child consumes the DOWN.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View dropAreaView = findDropTarget(this, (int) ev.getRawX(), (int) ev.getRawY(),
                    R.id.tag_drag_and_drop);
            if (dropAreaView != null) {
                super.dispatchTouchEvent(ev);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only a MOVE that moveDrag consumes is intercepted; once that happens, later events come to
     * onTouchEvent. DOWN and UP start and end the drag without intercepting, and CANCEL falls
     * through to super.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    return this.moveDrag(event);
                case MotionEvent.ACTION_CANCEL: {
                    this.cancelDrag();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    this.endDrag();
                    return false;
                }
                case MotionEvent.ACTION_DOWN: {
                    this.startDrag(event);
                    return false;
                }
                default:
                    break;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Uses the same routing as onInterceptTouchEvent, but returns true only for a MOVE that
     * moveDrag consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (dragEnabled) {
            final int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    return this.moveDrag(event);
                case MotionEvent.ACTION_CANCEL:
                    this.cancelDrag();
                    break;
                case MotionEvent.ACTION_UP:
                    this.endDrag();
                    break;
                case MotionEvent.ACTION_DOWN:
                    this.startDrag(event);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * The paint is refreshed first. Style 3 shows the avatar and any other style hides it, while
     * the start and target icons are left as they are.
     */
    public void setStyle(int style) {
        lineStyle = style;
        updatePaint();
        if (lineStyle == 3) {
            setAvatarVisible(true);
        } else {
            setAvatarVisible(false);
        }
    }

    /**
     * Only stores the value; the paint picks up the colour the next time updatePaint runs, for
     * example through setStyle.
     */
    public void setColor(int color) {
        lineColor = color;
    }

    /**
     * Applied only when endDrag or cancelDrag puts the avatar back.
     */
    public void setAvatarDefaultPosition(float x, float y) {
        this.avatarDefaultX = x;
        this.avatarDefaultY = y;
    }

    /**
     * Both overloads do nothing while no avatar has been inflated.
     */
    public void setAvatarFace(int resId) {
        if (avatarView != null) {
            ((ImageView) avatarView.findViewById(R.id.drag_and_drop_avatar_face)).setImageResource(resId);
        }
    }

    public void setAvatarFace(Drawable d) {
        if (avatarView != null) {
            ((ImageView) avatarView.findViewById(R.id.drag_and_drop_avatar_face)).setImageDrawable(d);
        }
    }

    /**
     * The listener is called only from endDrag, and only when the dragged and target items both
     * accept the drop and both tags are Location objects.
     */
    public void setDragAndDropEventListener(DragAndDropListener<Location> eventListener) {
        dragListener = eventListener;
    }

    /**
     * Enabling inflates the avatar view once and shows it. A later disable clears avatarEnabled
     * and hides the view with GONE, so enabling again makes it visible.
     */
    public final void setAvatarVisible(boolean enabled) {
        if (enabled) {

            if (!avatarEnabled) {
                avatarEnabled = enabled;
            } else {
                return;
            }

            if (avatarView == null) {
                LayoutInflater inflater = LayoutInflater.from(this.getContext());
                avatarView = inflater.inflate(R.layout.haf_view_drag_and_drop_avatar, this, false);
            }

            // The avatar is added only when it is not already a child, so enabling again after a
            // disable does not add it twice.
            final int idx = indexOfChild(avatarView);
            if (idx == -1) {
                addView(avatarView);
            }

            avatarView.setVisibility(VISIBLE);
            // Raised above the start and target icons, which were added earlier.
            avatarView.bringToFront();
            requestLayout();
            invalidate();
        } else {
            avatarEnabled = false;
            View v = avatarView;
            if (v != null) {
                v.setVisibility(GONE);
            }
        }
    }

    /**
     * Start drag&drop action.
     * It prepares coordinates for drawing.
     *
     * @param event touch event from onTouchEvent(MotionEvent event)
     */
    public final void startDrag(MotionEvent event) {
        // The touch is hit-tested in screen coordinates, so the dragged view can sit anywhere in
        // the view tree.
        dragView = findDropTarget(this, (int) event.getRawX(), (int) event.getRawY(),
                R.id.tag_drag_and_drop);
        if (dragView != null) {

            dragData = dragView.getTag(R.id.tag_drag_and_drop);
            if (dragData == null) {
                dragView = null;
                return;
            }

            // With snapping on, the line starts at the centre of the snap view (or of the dragged
            // view) relative to this layout. A layout at screen (0,100) and a view at (40,300)
            // sized 80x60 give a start of (80,230).
            if (snapToStart || dragView.getTag(R.id.tag_drag_and_drop_snap_to_view) != null) {
                final int[] parentLocation = new int[2];
                getLocationOnScreen(parentLocation);
                View v = DragAndDropUtils.getSnapView(dragView);
                if (v == null) {
                    v = dragView;
                }
                final int[] startViewLocation = new int[2];
                v.getLocationOnScreen(startViewLocation);
                startX = startViewLocation[0] - parentLocation[0] + v.getWidth() / 2;
                startY = startViewLocation[1] - parentLocation[1] + v.getHeight() / 2;
            } else {
                // The event's own coordinates are used because it was delivered to this layout.
                startX = event.getX();
                startY = event.getY();
            }

            // The down point is kept apart from a snapped start, so the lift threshold is measured
            // from the finger.
            downX = event.getX();
            downY = event.getY();
            // The line has zero length until the first move past the threshold.
            currentX = startX;
            currentY = startY;

        } else {
            // With no dragView, moveDrag returns false and endDrag skips the drop logic.
            dragView = null;
            dragData = null;
        }

    }

    /**
     * Updates the hovered target and the current drag position.
     *
     * @param event onTouchEvent(MotionEvent event)
     * @return true if the event was consumed by the drag
     */
    public final boolean moveDrag(MotionEvent event) {

        if (dragView != null) {

            // Hover tracking starts only after an earlier move has passed the threshold and set
            // dragActive.
            if (dragActive) {
                previousHoverView = hoverView;
                hoverView = findDropTarget(this, (int) event.getRawX(), (int) event.getRawY(), R.id.tag_drag_and_drop);

                // Leaving a hovered target resets that item and hides the target icon, except in
                // style 3.
                if (previousHoverView != hoverView && previousHoverView instanceof DragAndDropItem && previousHoverView != dragView) {
                    ((DragAndDropItem) previousHoverView).onDragReset();
                    if (lineStyle != 3) {
                        fadeTargetIcon(false);
                    }
                }

                // Entering a new target other than the dragged view calls its hover callback and
                // places the target icon at the target's top-right corner, inset by haf_small.
                if (previousHoverView != hoverView && hoverView instanceof DragAndDropItem && hoverView != dragView) {
                    ((DragAndDropItem) hoverView).onDragHover();

                    if (lineStyle != 3) {
                        final View localHoverView = hoverView;
                        final int[] location = new int[2];
                        getLocationOnScreen(location);
                        final int[] targetViewLocation = new int[2];
                        localHoverView.getLocationOnScreen(targetViewLocation);

                        final float offset = getResources().getDimension(R.dimen.haf_small);

                        targetIconView.setX(targetViewLocation[0] - location[0]
                                + localHoverView.getWidth()
                                - targetIconView.getWidth()
                                - offset
                        );
                        targetIconView.setY(targetViewLocation[1] - location[1] + offset);
                        fadeTargetIcon(true);
                    }
                }
            }

            // this will cause item popping up
            if (Math.abs(event.getX() - downX) > AppUtils.dpToPx(getContext(), 8) ||
                    Math.abs(event.getY() - downY) > AppUtils.dpToPx(getContext(), 8)) {

                if (dragView instanceof DragAndDropItem && !viewLifted) {
                    ((DragAndDropItem) dragView).onDragStart();

                    if (lineStyle != 3) {
                        final int[] location = new int[2];
                        getLocationOnScreen(location);
                        final int[] startViewLocation = new int[2];
                        dragView.getLocationOnScreen(startViewLocation);

                        final float offset = getResources().getDimension(R.dimen.haf_small);
                        // The start icon sits at the dragged view's top-left corner, inset by
                        // haf_small.
                        startIconView.setX(startViewLocation[0] - location[0] + offset);
                        startIconView.setY(startViewLocation[1] - location[1] + offset);
                        fadeStartIcon(true);
                    }
                    viewLifted = true;
                }

                // Kept for endDrag, which finds the drop target at the last moved position rather
                // than at the UP position.
                rawX = event.getRawX();
                rawY = event.getRawY();
                currentX = event.getX();
                currentY = event.getY();

                dragActive = true;
                // move avatar along the current position
                if (avatarEnabled) {
                    final int[] parentLocation = new int[2];
                    getLocationOnScreen(parentLocation);
                    final int[] avatarLocation = new int[2];
                    avatarView.getLocationOnScreen(avatarLocation);
                    // The avatar is centred horizontally on the finger, with its bottom edge at
                    // the finger.
                    avatarView.setX(currentX - avatarView.getWidth() / 2.0f);
                    avatarView.setY(currentY - avatarView.getHeight());
                    avatarView.bringToFront();
                    requestLayout();
                    invalidate();
                }

                // Redraws the line for the new finger position; returning true marks the move as
                // consumed.
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Finish drag&drop action and pass source and target location to the listener
     * if both the dragged and the target item accept the drop.
     */
    public final void endDrag() {

        // Without a started drag only the flags at the end are cleared. If the item was never
        // lifted, bothDragable stays false and any tagged target gets onDropRejected.
        if (dragView != null && dragData != null) {
            boolean bothDragable = false;

            /*
               Rule: if both views are DragAndDropObjects, then fire observers.
             */
            if (dragView instanceof DragAndDropItem && viewLifted) {
                bothDragable = ((DragAndDropItem) dragView).onDragEnd();
                if (lineStyle != 3) {
                    fadeStartIcon(false);
                }
            }

            // The raw coordinates come from the last move past the threshold. If no such move
            // happened they are zero.
            targetView = findDropTarget(this, (int) rawX, (int) rawY, R.id.tag_drag_and_drop);

            /*
             * Rule: if dragAndDropTarget exists and is not itself
             */
            if (targetView != null && dragView != targetView) {
                boolean bothTargets = false;
                if (targetView instanceof DragAndDropItem) {
                    if (bothDragable) {
                        bothTargets = ((DragAndDropItem) targetView).onDragEnd();
                    } else {
                        ((DragAndDropItem) targetView).onDropRejected();
                    }
                    if (lineStyle != 3) {
                        fadeTargetIcon(false);
                    }
                }

                targetTag = targetView.getTag(R.id.tag_drag_and_drop);

                // The listener fires only when both onDragEnd calls return true, a listener is set
                // and both tags are Location objects; the tracking event is sent just before it.
                if (bothDragable && bothTargets) {
                    if (targetTag != null && dragListener != null) {
                        if (dragData instanceof Location && targetTag instanceof Location) {
                            Webbug.trackEvent("tripplanner-dragdrop-gesture-completed");
                            dragListener.onDragAndDrop((Location) dragData, (Location) targetTag);
                        }
                    }
                }
            } else {
                // A drop on no target or on the dragged view itself sends the avatar back to its
                // default position.
                if (avatarEnabled) {
                    avatarView.setX((float) avatarDefaultX);
                    avatarView.setY((float) avatarDefaultY);
                    avatarView.bringToFront();

                    requestLayout();
                    invalidate();
                }
            }

            // Zeroing the coordinates makes dispatchDraw stop drawing the line.
            resetDragState();

            invalidate();
        }

        // Cleared on every UP, even when no drag was started.
        viewLifted = false;
        dragActive = false;
    }

    /**
     * Reset the involved items and all coordinates to zero value.
     * For the logic of line drawing see dispatchDraw().
     */
    public final void cancelDrag() {
        // Resets every involved item, the avatar and the icons, but never calls the listener or
        // onDragEnd.
        if (dragView != null && dragView instanceof DragAndDropItem) {
            ((DragAndDropItem) dragView).onDragReset();
        }

        if (targetView != null && targetView instanceof DragAndDropItem) {
            ((DragAndDropItem) targetView).onDragReset();
        }

        if (hoverView != null && hoverView instanceof DragAndDropItem) {
            ((DragAndDropItem) hoverView).onDragReset();
        }

        if (avatarEnabled) {
            avatarView.setX((float) avatarDefaultX);
            avatarView.setY((float) avatarDefaultY);
            avatarView.bringToFront();

            requestLayout();
            invalidate();
        }

        if (lineStyle != 3) {
            fadeStartIcon(false);
            fadeTargetIcon(false);
        }

        viewLifted = false;
        resetDragState();

        invalidate();
    }

    public final void fadeStartIcon(boolean show) {
        // The running fade is cancelled before a new one starts, so show and hide animations never
        // overlap on the same icon.
        if (startIconAnimator != null) {
            startIconAnimator.cancel();
            startIconAnimator = null;
        }
        startIconAnimator = ViewUtils.fade(startIconView, show);
    }

    public final void fadeTargetIcon(boolean show) {
        if (targetIconAnimator != null) {
            targetIconAnimator.cancel();
            targetIconAnimator = null;
        }
        targetIconAnimator = ViewUtils.fade(targetIconView, show);
    }

    /**
     * The Paint is created once and reused. Style 1 sets no paint style because dispatchDraw
     * switches between FILL and STROKE itself. Styles 2 and 3 preset the thin dashed stroke for
     * the start circle. Any other style gets a solid stroke of lineStrokeWidth.
     */
    public final void updatePaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        paint.setColor(lineColor);

        switch (lineStyle) {
            case 1:
                paint.setPathEffect(null);
                paint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case 2:
            case 3:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(curvedPathCircleStroke);
                paint.setPathEffect(dashedThinEffect);
                paint.setStrokeCap(Paint.Cap.ROUND);
                break;
            default:
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(lineStrokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                break;
        }
    }

    public final void resetDragState() {
        // Leaves viewLifted and the avatar alone. The zero coordinates serve as the idle marker
        // that dispatchDraw checks.
        rawX = 0;
        downX = 0;
        startX = 0;
        currentX = 0;
        rawY = 0;
        downY = 0;
        startY = 0;
        currentY = 0;
        dragView = null;
        dragData = null;
        targetView = null;
        targetTag = null;
        hoverView = null;
        previousHoverView = null;
        dragActive = false;
    }

    /**
     * Find out, which item the moved finger hovers on.
     * If a item with the tag @tag was found on coordinates, return this as possible target
     */
    public static View findDropTarget(ViewGroup root, int x, int y, int tag) {

        // Depth-first search over children in index order that skips GONE views but not INVISIBLE
        // ones. A view hits when its screen rectangle contains the point and it carries the tag,
        // or tag is 0. A hitting ViewGroup is returned without searching its children, and one
        // that misses is searched recursively. The first match in child order wins, even if a
        // later sibling is drawn over it. Rect.contains excludes the right and bottom edges.
        int childCount = root.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View view = root.getChildAt(i);

            if (view.getVisibility() == GONE) {
                continue;
            }

            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            final int left = location[0];
            final int top = location[1];
            final int right = left + view.getWidth();
            final int bottom = top + view.getHeight();
            final boolean hit = new Rect(left, top, right, bottom).contains(x, y)
                    && (tag == 0 || view.getTag(tag) != null);
            if ((view instanceof ViewGroup) && !hit) {
                final View target = findDropTarget((ViewGroup) view, x, y, tag);
                if (target != null) {
                    return target;
                }
            } else if (hit) {
                return view;
            }
        }
        return null;
    }

}
