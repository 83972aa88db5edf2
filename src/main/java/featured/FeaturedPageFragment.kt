/*
 * TextPageFragment subclass that supplies only the page_featured string resource.
 */
package featured

import come.game.okgames.R
import page.TextPageFragment

class FeaturedPageFragment : TextPageFragment(R.string.page_featured)
