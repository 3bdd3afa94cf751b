/*
 * Looks up app text through one shared Resources, which CarrotApp sets in onCreate.
 */
package io.github.bririvel.carrot

import android.content.res.Resources

/** Textes de l'app, lus dans les ressources que le démarrage ([CarrotApp]) lui confie. */
object Strings {
    /**
     * Reading any text before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var resources: Resources

    fun get(resId: Int): String = resources.getString(resId)

    fun format(resId: Int, vararg args: Any): String = resources.getString(resId, *args)
}
