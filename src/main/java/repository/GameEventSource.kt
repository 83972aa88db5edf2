package repository

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The maintenance status of the games (0 open, 1 under maintenance).
 */
object GameEventSource {
    val statusFlow = MutableStateFlow(0)
}
