package home.ui

import app.model.ActivityImage

/**
 * Sorting with this puts imageSort 5 before 3, then 1.
 */
class ImageSortComparator : Comparator<ActivityImage> {
    // Negated values give a descending order by imageSort
    override fun compare(left: ActivityImage, right: ActivityImage): Int {
        return compareValues(
            -left.imageSort,
            -right.imageSort
        )
    }
}
