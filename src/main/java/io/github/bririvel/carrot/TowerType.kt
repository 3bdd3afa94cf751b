package io.github.bririvel.carrot

/** Types de tours, dans l'ordre où la campagne les débloque. */
enum class TowerType { BASIC, RAPID, FROST, CANNON }
