/*
 * Shows the promotion title as a single text view; start opens it and passes a "from" extra.
 */
package org.cxct.sportlottery.ui.promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import come.game.okgames.R

/**
 * The promotion list; "from" names the place that opened it.
 */
class PromotionListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.promo) })
    }

    companion object {
        fun start(context: Context, from: String) {
            // Callers must pass an activity context, because FLAG_ACTIVITY_NEW_TASK is not added.
            context.startActivity(Intent(context, PromotionListActivity::class.java).putExtra("from", from))
        }
    }
}
