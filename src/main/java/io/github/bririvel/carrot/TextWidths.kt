package io.github.bririvel.carrot

import android.graphics.Paint

/**
 * Texte fixe → largeur, mesurée une fois par paire taille/graisse puis mémorisée.
 *
 * ⚠ À réserver aux libellés constants — les textes calculés allongeraient le cache
 * sans rapporter (`Paint.measureText` reste l'outil de droit commun). La police du
 * [Paint] mesuré doit en revanche être TOUJOURS la même pour un texte donné : une police
 * ou des spans différents renverraient la largeur d'un autre style.
 */
object TextWidths {

    /** Nombre de libellés gardés ; le moins récemment utilisé est évincé au-delà. */
    private const val MAX_TEXTS = 256

    /** Variantes taille/graisse gardées par libellé ; les plus anciennes sont évincées. */
    private const val MAX_VARIANTS = 8

    private class Width(val size: Float, val bold: Boolean, val value: Float)

    /**
     * Access order is on, so each lookup marks a text as recent and eviction drops the least
     * recently used.
     */
    private val widths = object : LinkedHashMap<String, ArrayList<Width>>(MAX_TEXTS, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ArrayList<Width>>) =
            size > MAX_TEXTS
    }

    fun of(text: String, paint: Paint): Float {
        val size = paint.textSize
        val bold = paint.isFakeBoldText
        var variants = widths[text]
        if (variants == null) {
            // Inserting here can evict another text once 256 are held.
            variants = ArrayList(2)
            widths[text] = variants
        } else {
            // Sizes must match exactly as floats, so close sizes are measured separately.
            for (v in variants) if (v.size == size && v.bold == bold) return v.value
        }
        return paint.measureText(text).also {
            // The variant added first is dropped, even if it was the one used most recently.
            if (variants.size >= MAX_VARIANTS) variants.removeAt(0)
            variants.add(Width(size, bold, it))
        }
    }
}
