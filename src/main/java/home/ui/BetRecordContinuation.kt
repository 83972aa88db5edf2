/*
 * Suspending wrapper that returns GameRepository's bet record list unchanged.
 */
package home.ui

import bet.BetRecord
import game.GameRepository
import result.ApiResult

suspend fun betRecordContinuation(): ApiResult<List<BetRecord>> {
    return GameRepository.getBetRecord()
}
