/*
 * A hint content holder for HintCase that makes links in the description text tappable and can add
 * a button under the hint content. The nested Builder creates one holder at the start and sets its
 * fields through chained calls. getView builds the superclass view first and then, if
 * showFinishBtn is set, appends the button. Tapping the button calls btnClickListener, which has
 * no value until Builder.setOnClick runs, so that call is required whenever the button is shown.
 */
package com.talvonix.talvonix.view.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import com.joanfuentes.hintcase.HintCase
import com.joanfuentes.hintcaseassets.hintcontentholders.SimpleHintContentHolder

class ClickableSimpleHintHolder:SimpleHintContentHolder() {
/**
 * Read only inside the button's click handler, so a tap before this is assigned throws
 * UninitializedPropertyAccessException.
 */
lateinit var btnClickListener: OnClickButtonListener
    var showFinishBtn = false
    var btnText = ""
    /**
     * A value of 0 means a plain button; any other value is used as a style resource applied
     * through a ContextThemeWrapper.
     */
    var btnStyle=0

    override fun getTextViewDescription(context: Context?): View {
        val view = super.getTextViewDescription(context) as TextView
        // LinkMovementMethod lets clickable spans in the description respond to touches; without
        // it, link spans show but do nothing when tapped.
        view.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    var width = 0
    var height=0
    var rules: IntArray? = null
    var callFunOnClick: () -> Unit = {}


    fun setupFinishBtn(context: Context?, llView: LinearLayout) {
        var btnView = if (btnStyle!=0) {
            val contextThemeWrapper = ContextThemeWrapper(context, btnStyle)
            AppCompatButton(contextThemeWrapper)
        } else {
            // Without a style, the context is asserted non-null here, so a null context throws at
            // this point.
            AppCompatButton(context!!)
        }
        btnView.text = btnText
        btnView.setOnClickListener { btnClickListener.onClick() }
        llView.addView(btnView)
    }

    override fun getView(context: Context?, builder: HintCase?, parent: ViewGroup?): View {
        val view = super.getView(context, builder, parent)
        if (showFinishBtn)
            // The cast requires the superclass root to be a LinearLayout; addView puts the button
            // after its existing children.
            setupFinishBtn(context, view as LinearLayout)
        return view
    }


    class Builder(val context: Context) {
        
        /**
         * Every setter writes into this single instance, and build hands back this same object
         * rather than a copy.
         */
        val blockInfo = ClickableSimpleHintHolder()

        init {
            // The image id starts at -1 and keeps that value unless setImageDrawableId replaces
            // it; gravity defaults to centred.
            blockInfo.imageResourceId = -1
            blockInfo.gravity = Gravity.CENTER
        }

        fun showFinishBtn(shouldShow: Boolean):Builder {
           blockInfo.showFinishBtn = shouldShow
            return this
        }
        fun setContentTitle(title: CharSequence): Builder {
            blockInfo.contentTitle = title
            return this
        }

        fun setContentTitle(resId: Int): Builder {
            blockInfo.contentTitle = context.getString(resId)
            return this
        }

        fun setContentText(text: CharSequence): Builder {
            blockInfo.contentText = text
            return this
        }

        fun setContentText(resId: Int): Builder {
            blockInfo.contentText = context.getString(resId)
            return this
        }

        fun setImageDrawableId(resourceId: Int): Builder {
            blockInfo.imageResourceId = resourceId
            return this
        }

        fun setMargin(left: Int, top: Int, right: Int, bottom: Int): Builder {
            blockInfo.marginLeft = left
            blockInfo.marginTop = top
            blockInfo.marginRight = right
            blockInfo.marginBottom = bottom
            return this
        }

        fun setMarginByResourcesId(
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        ): Builder {
            // getDimensionPixelSize turns each dimension resource id into a whole pixel count, so
            // the margins follow the device density.
            blockInfo.marginLeft = context.resources.getDimensionPixelSize(left)
            blockInfo.marginTop = context.resources.getDimensionPixelSize(top)
            blockInfo.marginRight = context.resources.getDimensionPixelSize(right)
            blockInfo.marginBottom = context.resources.getDimensionPixelSize(bottom)
            return this
        }

        fun setOnClick(listener: OnClickButtonListener): Builder {
            blockInfo.btnClickListener = listener
            return this
        }

        fun setGravity(gravity: Int):Builder{
            blockInfo.gravity = gravity
            return this
        }

        fun setImageView(imageView: ImageView):Builder {
            blockInfo.imageView = imageView
            return this
        }
        fun setFuncOnClick(funcOnClick: () -> Unit):Builder {
            blockInfo.callFunOnClick = funcOnClick
            return this
        }
        fun setWidth(width: Int):Builder {
            blockInfo.width = width
            return this
        }
        fun setHeight(height: Int):Builder {
            blockInfo.height = height
            return this
        }
        fun setRules(vararg rules:Int):Builder {
            // The vararg arrives as an IntArray and is stored as given, so setRules(a, b) stores a
            // two-element array.
            blockInfo.rules = rules
            return this
        }
        /**
         * Setter calls made after build still change the returned holder, because both refer to
         * the same object.
         */
        fun build(): ClickableSimpleHintHolder{
            return blockInfo
        }
        fun setContentStyle(resId:Int):Builder{
            blockInfo.textStyleId = resId
            return this
        }
        fun setButtonStyle(resId:Int):Builder{
            blockInfo.btnStyle = resId
            return this
        }
        fun setButtonText(resId:Int):Builder{
            // The text is looked up once, here, using the Builder's context.
            blockInfo.btnText =  context.getString(resId)
            return this
        }

        fun setTitleStyle(resId: Int): Builder {
            blockInfo.titleStyleId = resId
            return this
        }

    }
    interface OnClickButtonListener{
        fun onClick()
    }
}
