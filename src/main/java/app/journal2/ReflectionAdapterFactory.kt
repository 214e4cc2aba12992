package app.journal2

import android.content.Context

/**
 * Builds a ReflectionAdapter from the names ReflectionsFragment passes: the section's title,
 * its view type (the section number, 1 to 7), the drawable behind the label, the label's text
 * colour and the list of prompts. The list is handed on as the same instance, since the fragment
 * refills it in place.
 */
fun ReflectionAdapter(
    context: Context,
    title: String,
    viewType: Int,
    drawableRes: Int,
    colorRes: Int,
    reflectionList: MutableList<String>
): ReflectionAdapter =
    ReflectionAdapter(context, title, viewType, drawableRes, colorRes, reflectionList as ArrayList<String>)
