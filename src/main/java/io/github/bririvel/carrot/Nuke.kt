package io.github.bririvel.carrot

import kotlin.math.pow

/** Constantes du nukeur : prix croissant à chaque usage et effet sur le boss. */
object Nuke {
    /**
     * From 22 uses on, the price saturates at Int.MAX_VALUE because 800 × 2^22 exceeds it. Paying
     * 1,600 against a 4,000 HP boss gives 4,800 / 4,000, which is capped to 1.
     */
    const val BASE_PRICE = 800

    /** Prix doublé à chaque usage. */
    const val PRICE_GROWTH = 2.0

    /** Rechargement (~60 s à 60 fps). */
    const val COOLDOWN_FRAMES = 3_600

    // Chaque gold payé vaut 3 PV max de boss.
    private const val BOSS_THRESHOLD_PER_GOLD = 3f

    /** Prix au prochain usage : BASE_PRICE × PRICE_GROWTH^uses, plafonné à Int.MAX_VALUE. */
    fun price(uses: Int): Int =
        (BASE_PRICE * PRICE_GROWTH.pow(uses)).let { if (it >= Int.MAX_VALUE) Int.MAX_VALUE else it.toInt() }

    /** Fraction des PV max du boss pour un prix payé, bornée entre 0,5 et 1 (1 si le boss n'a pas de PV max). */
    fun bossFraction(pricePaid: Int, bossMaxHp: Int): Float =
        if (bossMaxHp <= 0) 1f else (pricePaid * BOSS_THRESHOLD_PER_GOLD / bossMaxHp).coerceIn(0.5f, 1f)
}
