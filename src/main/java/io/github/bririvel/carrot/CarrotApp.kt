/*
 * Sets up the app at launch by handing its resources to Strings, so text lookups work from then
 * on.
 */
package io.github.bririvel.carrot

import android.app.Application

/** Démarrage de l'app : confie ses ressources à [Strings]. */
class CarrotApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Strings.resources = resources
    }
}
