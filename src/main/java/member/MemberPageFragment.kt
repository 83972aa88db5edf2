/*
 * A text page that shows only the member page title.
 */
package member

import come.game.okgames.R
import page.TextPageFragment

class MemberPageFragment : TextPageFragment(R.string.page_member)
