/*
 * Helpers for building and configuring views. Image display goes through one chain: each loader
 * looks up an image loader by ImageLoadingType and passes it options from getImageOptions or
 * getProfileImageOptions, which both end in buildDisplayOptions; the header map they fill travels
 * with the options to the downloader. Alongside these sit a letter-only input filter, a text
 * watcher that reformats numbers with thousand separators while the user types, a multi-line
 * EditText setup, a height expand/collapse animation and a JPEG thumbnail writer.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Inflates with a null root, so the view comes back unattached and the root's layout_ attributes
 * are not resolved against any parent.
 */
fun inflateView(context: Activity, layout: Int): View {
    return context.layoutInflater.inflate(layout, null)
}

/**
 * Each options builder in this file ends here, so the placeholder, reset, bitmap config and cache
 * rules below apply to every image loaded through these helpers.
 */
fun buildDisplayOptions(
    placeHolderImage: Int,
    type: ImageLoadingType,
    headers: HashMap<String, String>
): DisplayImageOptions {
    val defaultOptionsBuilder = DisplayImageOptions.Builder()
    // Passing -1 or any negative id skips all three placeholders, so nothing is drawn while
    // loading, for an empty URI or on failure.
    if (placeHolderImage > -1) {
        defaultOptionsBuilder
            .showImageOnLoading(placeHolderImage)
            .showImageForEmptyUri(placeHolderImage)
            .showImageOnFail(placeHolderImage)
    }
    // The view is cleared before each load, and RGB_565 decodes without alpha at two bytes per
    // pixel. The header map is handed to the downloader as its extra, even when it is empty.
    defaultOptionsBuilder.resetViewBeforeLoading(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .extraForDownloader(headers)
    // Only CACHE turns on memory and disk caching. NONCACHE leaves both off, so those images are
    // fetched again each time.
    if (type === ImageLoadingType.CACHE) {
        defaultOptionsBuilder.cacheInMemory(true).cacheOnDisk(true)
    }
    return defaultOptionsBuilder.build()
}

/**
 * The Authorization header is added only when useHeaders is true; otherwise the map stays empty.
 */
fun getImageOptions(
    userId: String = getUserId(),
    useHeaders: Boolean,
    placeHolderImage: Int,
    type: ImageLoadingType
): DisplayImageOptions {
    val headers: HashMap<String, String> = HashMap()
    if (useHeaders) {
        headers["Authorization"] = CurrentUserRole.getAuthorizationToken()
    }
    return buildDisplayOptions(placeHolderImage, type, headers)
}

/**
 * Overload that fills in the current user id, for callers that pass only the three option flags.
 */
fun getImageOptions(
    useHeaders: Boolean,
    placeHolderImage: Int,
    type: ImageLoadingType
): DisplayImageOptions {
    return getImageOptions(getUserId(), useHeaders, placeHolderImage, type)
}

/**
 * Like getImageOptions, but it can also attach the given user id to the headers. This happens only
 * when headers are requested.
 */
fun getProfileImageOptions(
    userId: String = getUserId(),
    useHeaders: Boolean,
    placeHolderImage: Int,
    type: ImageLoadingType,
    url: String
): DisplayImageOptions {
    val headers: HashMap<String, String> = HashMap()
    if (useHeaders) {
        headers["Authorization"] = CurrentUserRole.getAuthorizationToken()
        // The extra id is added for a supervisor, or for any URL containing "avatar". For example,
        // ".../avatar/12.png" gets it for every role.
        if (isSupervisor() || url.contains("avatar")) {
            addEnumeratorId(headers, userId)
        }
    }
    return buildDisplayOptions(placeHolderImage, type, headers)
}

fun loadMyImage(
    imageView: ImageView,
    type: ImageLoadingType = ImageLoadingType.NONCACHE,
    useHeaders: Boolean = true,
    placeHolderImage: Int = R.drawable.ic_image
) {
    val imageLoader = App.getInstance().getImageLoader(type)
    imageLoader.displayImage(
        "file://${(imageView.tag as String).split("#")[0]}",
        imageView,
        getImageOptions(useHeaders, placeHolderImage, type)
    )
}

/**
 * Always loads from disk without headers, whatever the caller's role.
 */
fun loadMyImageLocal(
    imageView: ImageView,
    type: ImageLoadingType = ImageLoadingType.NONCACHE,
    placeHolderImage: Int = R.drawable.ic_image,
    path: String
) {
    val imageLoader = App.getInstance().getImageLoader(type)
    imageLoader.displayImage(
        "file://${path}",
        imageView,
        getImageOptions(false, placeHolderImage, type)
    )
}

fun loadMyImage(
    imageView: ImageView,
    url: String,
    type: ImageLoadingType = ImageLoadingType.NONCACHE,
    useHeaders: Boolean = true,
    placeHolderImage: Int = R.drawable.ic_image
) {
    val imageLoader = App.getInstance().getImageLoader(type)
    imageLoader.displayImage(
        url,
        imageView,
        getImageOptions(
            useHeaders,
            placeHolderImage,
            type
        )
    )
}

/**
 * The -1 placeholder leaves the image empty while loading, so the progress bar is the only
 * indicator. It shows on start and is hidden on failure, completion or cancel.
 */
fun loadMyImageWithLoader(
    imageView: ImageView,
    url: String,
    type: ImageLoadingType = ImageLoadingType.NONCACHE,
    progressBar: ProgressBar,
    useHeaders: Boolean = true,
) {
    val imageLoader = App.getInstance().getImageLoader(type)
    imageLoader.displayImage(url, imageView, getImageOptions(useHeaders, -1, type),
        object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {
                progressBar.visibility = View.VISIBLE
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                //hide the progress bar
                progressBar.visibility = View.GONE
            }

            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                //hide the progress bar
                progressBar.visibility = View.GONE
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
                progressBar.visibility = View.GONE
            }
        }
    )
}


/**
 * Shortcut that loads the profile image with caching on.
 */
fun loadProfileImage(url: String, ivProfileImage: ImageView) {
    loadProfileImage(url, ivProfileImage, ImageLoadingType.CACHE)
}

/**
 * Sends the Authorization header and shows the thumbnail loader drawable while loading, on an
 * empty URL and on failure.
 */
fun loadProfileImage(url: String, ivProfileImage: ImageView, cacheType: ImageLoadingType) {
    App.getInstance().getImageLoader(cacheType)
        .displayImage(
            url,
            ImageViewAware(ivProfileImage),
            getImageOptions(true, R.drawable.thumbnail_image_loader, cacheType)
        )
}

/**
 * Uses getProfileImageOptions, so the given userId can go into the headers. Each loader callback
 * only writes a log line and leaves the view as the loader sets it.
 */
fun loadProfileImage(
    userId: String,
    url: String,
    ivProfileImage: ImageView,
    cacheType: ImageLoadingType
) {
    App.getInstance().getImageLoader(cacheType).displayImage(
        url,
        ImageViewAware(ivProfileImage),
        getProfileImageOptions(userId, true, R.drawable.thumbnail_image_loader, cacheType, url),
        object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {
                showTimberLogs("Image loader -> onLoadingStarted")
            }

            override fun onLoadingFailed(
                imageUri: String?,
                view: View?,
                failReason: FailReason?
            ) {
                showTimberLogs("Image loader -> $failReason")
            }

            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                showTimberLogs("Image loader -> onLoadingComplete")
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
                showTimberLogs("Image loader -> onLoadingCancelled")
            }
        })
}

/**
 * Writes the bitmap as a JPEG at quality 100 into the profile file. It returns that file, or null
 * when anything fails, including when no file could be created.
 */
fun saveThumbnail(bitmap: Bitmap): File? {
    val file: File? = AppUtil.createProfileFile()
    // An old file is deleted first, so the stream writes a fresh file rather than onto a stale
    // one.
    if (file != null && file.exists()) {
        file.delete()
    }
    try {
        FileOutputStream(file).use { outputStream: OutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
        }
        return file
    } catch (e: Exception) {
    }
    return null
}

/**
 * The pattern is compiled on every call. A single character passes only if it is an ASCII letter
 * or a space, so 'é', '1' and '-' are all rejected.
 */
fun isCharAllowed(ch: Char): Boolean {
    val ps: Pattern =
        Pattern.compile("[a-zA-Z ]+")
    val ms: Matcher = ps.matcher(ch.toString())
    return ms.matches()
}

/**
 * Filters typed or pasted text down to the characters isCharAllowed accepts. For example, pasting
 * "ab1 c" inserts "ab c".
 */
fun getLetterOnlyFilter(): InputFilter {
    return InputFilter { source, sourceStart, sourceEnd, dest, destStart, destEnd ->
        var keepOriginal = true
        val sb = StringBuilder(sourceEnd - sourceStart)
        for (i in sourceStart until sourceEnd) {
            val type = source[i]
            if (isCharAllowed(type)) {
                sb.append(type)
            } else {
                keepOriginal = false
            }
        }
        // Returning null tells the EditText to keep the source unchanged, which skips building a
        // new sequence when every character passed.
        if (keepOriginal) {
            null
        } else {
            // For styled input the kept characters are wrapped in a SpannableString, and spans are
            // copied onto it from the source.
            if (source is Spanned) {
                val sp = SpannableString(sb)
                TextUtils.copySpansFrom(source, sourceStart, sb.length, null, sp, 0)
                sp
            } else {
                sb
            }
        }
    }
}

/**
 * change color of text input layout
 */
fun setColorState(context: App, extInputLayout: TextInputLayout, isSoftError: Boolean) {
    // A soft error is shown in blue and any other error in red. The same color tints the error
    // text, the error icon and the box stroke.
    val colorId =
        if (isSoftError) R.color.blue_calendar
        else R.color.red_color
    val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    extInputLayout.setErrorTextColor(colorStateList)
    extInputLayout.setErrorIconTintList(colorStateList)
    extInputLayout.setBoxStrokeColor(ContextCompat.getColor(context, colorId))
}

/**
 * Currency text watcher for decimal and integer
 *
 * @param answer answer for decimal verification
 */
fun EditText.currencyEdittext(answer: Answer) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            // Remove this listener, so we don't get into an infinite loop.
            this@currencyEdittext.removeTextChangedListener(this)

            // Get the original string.
            val originalString = editable.toString()

            // Remove the thousand separators.
            val newString = originalString.replace(",".toRegex(), "")

            // Empty text is left alone and skips the whole block, so clearing the field never
            // writes a "0".
            var newNumber = 0.0
            if (newString.isNotEmpty()) {
                val formatter = DecimalFormat()
                try {
                    // Parse the string to double.
                    newNumber = newString.toDouble()
                    // Update the edit text to the new string.
                    this@currencyEdittext.setText(
                        if (isDecimalValidation(answer)) {
                            // BigDecimal keeps the typed digits exact. The pattern keeps a "."
                            // only if one was typed, followed by up to two zeros from
                            // getDecimalPattern. For example, "1234.567" becomes "#,###.00", and
                            // "12." keeps its point through the trailing "." in "#,###.".
                            val big = BigDecimal(newString)
                            val df = DecimalFormat(
                                "#,###" + (if (newString.contains(".")) "." else "") + getDecimalPattern(newString),
                                DecimalFormatSymbols(Locale.US)
                            )
                            // Extra digits are cut, not rounded, so "1234.567" shows as
                            // "1,234.56".
                            df.roundingMode = RoundingMode.DOWN
                            df.format(big)
                        } else {
                            // This pattern has no fraction digits, so the double is rounded to a
                            // whole number with the default locale's grouping. "1234567" shows as
                            // "1,234,567".
                            formatter.applyPattern("#,###,###,###")
                            formatter.format(newNumber)
                        }
                    )

                    // Set the selection position to the end of the text.
                    this@currencyEdittext.setSelection(this@currencyEdittext.text.length)
                } catch (e: Exception) {
                    // Input that cannot be parsed, such as a lone "." or "-", lands here. The text
                    // stays as typed, and the listener is still added back below.
                    showMessage(e.toString())
                }
            }

            // Add this listener back to the text watcher.
            this@currencyEdittext.addTextChangedListener(this)
        }
    })
}

/**
 * Builds the fraction pattern: one "0" per decimal digit, at most two
 *
 * @param number number
 */
fun getDecimalPattern(number: String): String {
    // Without a "." there are no decimals, so "1234" gives 0. "12.345" gives 3 and "12.5" gives 1,
    // and each is capped to two zeros ("00", "0").
    val totalDecimal: Int = if (number.contains(".")) (number.length - number.indexOf(".")) - 1 else 0
    val result = StringBuilder()
    for (i in 0 until min(totalDecimal, 2)) {
        result.append("0")
    }
    return result.toString()
}

/**
 * Sets up the EditText for free text that grows from one to six lines and then scrolls inside the
 * field.
 */
fun EditText.createMultiLineEditText() {
    inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
    // With no Enter action, the keyboard's Enter key inserts a newline instead of submitting.
    imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
    minLines = 1
    maxLines = 6
    isVerticalScrollBarEnabled = true
    isVerticalFadingEdgeEnabled = false
    scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
}

/**
 * Animates the view's height over 400 ms. An expand value of 1 opens the view; any other value
 * closes it.
 */
fun expandOrCollapse(v: View, expand: Int) {
    val measuredHeight = if (expand == 1) {
        // For expand, the view is measured at its parent's exact width with unlimited height,
        // giving its full content height. Collapse reuses the last measured height.
        val w: Int = View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY)
        val h: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(w, h)
        v.measuredHeight
    } else {
        v.measuredHeight
    }

    if (expand == 1) {
        // The view starts one pixel tall and visible, so the animation grows it from nearly
        // nothing.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
    }

    val a: Animation = object : Animation() {
        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (expand == 1) {
                // The height grows in proportion to time; with a full height of 200, a quarter of
                // the way in it is 50. On the last frame it switches to WRAP_CONTENT, so later
                // content changes can still resize the view.
                v.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (measuredHeight * interpolatedTime).toInt()
                }
                v.requestLayout()
            } else {
                // Collapse shrinks the height the same way, for example to 150 of 200 at the
                // quarter mark. On the last frame the view is hidden with GONE instead of being
                // set to zero height.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height =
                        measuredHeight - (measuredHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }
        }

    }

    // willChangeBounds returning true marks this animation as changing the view's bounds, since
    // every frame edits layoutParams and calls requestLayout.
    a.duration = 400
    v.startAnimation(a)
}
