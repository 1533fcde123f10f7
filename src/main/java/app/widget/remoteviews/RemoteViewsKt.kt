/*
 * Adds Kotlin extension functions on RemoteViews that forward their arguments unchanged to
 * RemoteViews methods of the same parameter types, covering blend modes, text, colors, color state
 * lists, dimensions and icons. Inside each body the call resolves to the RemoteViews member,
 * because a member wins over an extension with a matching signature, so the bodies do not call
 * themselves. Variants named Res and Attr pass an Int, while the night variants pass a second
 * value for night mode.
 */
package app.widget.remoteviews

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.widget.RemoteViews

public fun RemoteViews.setBlendMode(
    drawableId: Int,
    methodName: String,
    blendMode: BlendMode?,
): Unit = setBlendMode(drawableId, methodName, blendMode)

public fun RemoteViews.setCharSequence(viewId: Int, methodName: String, value: Int): Unit =
    setCharSequence(viewId, methodName, value)

public fun RemoteViews.setCharSequenceAttr(viewId: Int, methodName: String, attr: Int): Unit =
    setCharSequenceAttr(viewId, methodName, attr)

public fun RemoteViews.setColor(viewId: Int, methodName: String, value: Int): Unit =
    setColor(viewId, methodName, value)

public fun RemoteViews.setColorAttr(
    viewId: Int,
    methodName: String,
    attr: Int,
): Unit = setColorAttr(viewId, methodName, attr)

/**
 * color and nightColor are passed in that order; RemoteViews uses the second one in night mode.
 */
public fun RemoteViews.setColorInt(
    viewId: Int,
    methodName: String,
    color: Int,
    nightColor: Int,
): Unit = setColorInt(viewId, methodName, color, nightColor)

/**
 * The Int value selects the Int overload of setColorStateList, distinct from the ColorStateList
 * overloads below.
 */
public fun RemoteViews.setColorStateListRes(
    viewId: Int,
    methodName: String,
    value: Int,
): Unit = setColorStateList(viewId, methodName, value)

public fun RemoteViews.setColorStateList(
    viewId: Int,
    methodName: String,
    value: ColorStateList?,
): Unit = setColorStateList(viewId, methodName, value)

public fun RemoteViews.setColorStateList(
    viewId: Int,
    methodName: String,
    value: ColorStateList?,
    nightValue: ColorStateList?,
): Unit = setColorStateList(viewId, methodName, value, nightValue)

public fun RemoteViews.setColorStateListAttr(
    viewId: Int,
    methodName: String,
    attr: Int,
): Unit = setColorStateListAttr(viewId, methodName, attr)

/**
 * unit is a TypedValue complex unit constant such as COMPLEX_UNIT_DIP, applied to value.
 */
public fun RemoteViews.setFloatDimen(
    viewId: Int,
    methodName: String,
    value: Float,
    unit: Int,
): Unit = setFloatDimen(viewId, methodName, value, unit)

/**
 * Like setColorStateListRes, the Int argument picks the member overload without a unit;
 * setIntDimenRes does the same for int dimensions.
 */
public fun RemoteViews.setFloatDimenRes(
    viewId: Int,
    methodName: String,
    value: Int,
): Unit = setFloatDimen(viewId, methodName, value)

public fun RemoteViews.setFloatDimenAttr(
    viewId: Int,
    methodName: String,
    attr: Int,
): Unit = setFloatDimenAttr(viewId, methodName, attr)

public fun RemoteViews.setIcon(
    viewId: Int,
    methodName: String,
    value: Icon?,
    nightValue: Icon?,
): Unit = setIcon(viewId, methodName, value, nightValue)

public fun RemoteViews.setIntDimen(
    viewId: Int,
    methodName: String,
    value: Float,
    unit: Int,
): Unit = setIntDimen(viewId, methodName, value, unit)

public fun RemoteViews.setIntDimenRes(
    viewId: Int,
    methodName: String,
    value: Int,
): Unit = setIntDimen(viewId, methodName, value)

public fun RemoteViews.setIntDimenAttr(
    viewId: Int,
    methodName: String,
    attr: Int,
): Unit = setIntDimenAttr(viewId, methodName, attr)
