/*
 * TextPageFragment subclass that supplies only the page_home string resource.
 */
package homemain

import come.game.okgames.R
import page.TextPageFragment

class HomeMainFragment : TextPageFragment(R.string.page_home)
