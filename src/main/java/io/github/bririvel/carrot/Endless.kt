package io.github.bririvel.carrot

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Mode endless : vagues infinies, générées uniquement à partir de l'index de vague
 * (rien n'est stocké en dur, la progression ne dépend que du compteur de vague).
 *
 * Le déblocage exige la victoire du niveau 15 ; la voie est celle de la carte du niveau 20.
 */
object Endless {

    /** Identifiant du niveau virtuel. */
    const val LEVEL_ID = 1000

    const val UNLOCK_AFTER_LEVEL = 15

    // La carte de ce niveau donne la voie.
    const val MAP_LEVEL_ID = 20

    const val START_GOLD = 350

    const val CARROT_HP = 10

    const val BASE_HP = 30f
    const val BASE_COUNT = 10f
    const val BASE_REWARD = 6f
    const val BASE_SPEED = 1.5f
    const val HP_GROWTH = 1.12f
    const val COUNT_GROWTH = 1.03f
    const val REWARD_GROWTH = 1.06f
    const val SPEED_STEP = 0.01f
    const val MAX_SPEED = 2.1f
    const val MAX_GROUP = 40
    private const val MAX_HP = 200_000_000f

    /** Toutes les tours sont disponibles ; la première vague est générée à l'index 0. */
    val level: LevelConfig by lazy {
        // Only wave 0 is stored here. Later waves come from wave(index).
        GameLevels.byId(MAP_LEVEL_ID).copy(
            id = LEVEL_ID,
            gold = START_GOLD,
            carrotHp = CARROT_HP,
            towers = TowerType.values().toList(),
            waves = listOf(wave(0))
        )
    }

    /** Petit cache des dernières vagues générées (4 au plus, la plus ancienne est évincée). */
    private val cache = LinkedHashMap<Int, WaveConfig>()

    fun isUnlocked(completed: Set<Int>): Boolean = UNLOCK_AFTER_LEVEL in completed

    fun isEndless(config: LevelConfig): Boolean = config.id == LEVEL_ID

    /**
     * All cache reads and writes hold this lock.
     */
    fun wave(index: Int): WaveConfig = synchronized(cache) {
        cache[index] ?: build(index).also {
            cache[index] = it
            // Eviction follows insertion order, so a cache hit does not protect an old entry.
            if (cache.size > 4) cache.remove(cache.keys.first())
        }
    }

    // Composition des vagues, en rotation : type d'ennemi et part de l'effectif de base.
    private val PATTERN: List<List<Pair<EnemyKind, Float>>> = listOf(
        listOf(EnemyKind.GRUNT to 1.0f),
        listOf(EnemyKind.RUNNER to 1.0f),
        listOf(EnemyKind.SWARM to 1.0f),
        listOf(EnemyKind.GRUNT to 0.6f, EnemyKind.RUNNER to 0.6f),
        listOf(EnemyKind.TANK to 1.0f),
        listOf(EnemyKind.SWARM to 0.7f, EnemyKind.GRUNT to 0.5f),
        listOf(EnemyKind.RUNNER to 0.7f, EnemyKind.TANK to 0.6f),
        listOf(EnemyKind.SWARM to 1.3f),
        listOf(EnemyKind.TANK to 0.7f, EnemyKind.GRUNT to 0.6f),
        listOf(EnemyKind.BOSS to 1.0f, EnemyKind.GRUNT to 0.7f)
    )

    private fun build(index: Int): WaveConfig {
        // HP is capped before roundToInt so it stays within Int range. Wave 10 gives 30 × 1.12^10
        // ≈ 93 HP.
        val hp = (BASE_HP * HP_GROWTH.pow(index)).coerceAtMost(MAX_HP).roundToInt()
            .coerceAtLeast(1)
        val count = BASE_COUNT * COUNT_GROWTH.pow(index)
        val reward = (BASE_REWARD * REWARD_GROWTH.pow(index)).roundToInt().coerceAtLeast(1)
        // Speed reaches MAX_SPEED at index 60 (1.5 + 60 × 0.01 = 2.1).
        val speed = (BASE_SPEED + index * SPEED_STEP).coerceAtMost(MAX_SPEED)

        // The tenth pattern puts a boss in every tenth wave, at indices 9, 19, and so on.
        val pattern = PATTERN[index % PATTERN.size]
        val groups = pattern.map { (kind, share) ->
            // Les nuées arrivent plus nombreuses, les tanks moins nombreux.
            val countFactor = when (kind) {
                EnemyKind.SWARM -> 2.2f
                EnemyKind.TANK -> 0.45f
                else -> 1f
            }
            // A boss is always alone. Other groups stay between 1 and MAX_GROUP, so wave 2's swarm
            // is 10 × 1 × 2.2 = 22.
            val amount = if (kind.isBoss) 1
                else (share * count * countFactor).roundToInt().coerceIn(1, MAX_GROUP)
            WaveGroup(kind, amount, hp, speed, reward, spawnInterval(kind))
        }
        return WaveConfig(groups)
    }

    /** Intervalle entre deux apparitions selon le type d'ennemi. */
    private fun spawnInterval(kind: EnemyKind) = when (kind) {
        EnemyKind.SWARM -> 14
        EnemyKind.GRUNT -> 42
        EnemyKind.RUNNER -> 32
        EnemyKind.TANK -> 56
        EnemyKind.BOSS -> 150
    }
}
