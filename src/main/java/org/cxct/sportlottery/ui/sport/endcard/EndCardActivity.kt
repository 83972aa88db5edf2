/*
 * Displays one text view, filled with the P333 string resource, as the whole screen.
 */
package org.cxct.sportlottery.ui.sport.endcard

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import come.game.okgames.R

class EndCardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.P333) })
    }
}
