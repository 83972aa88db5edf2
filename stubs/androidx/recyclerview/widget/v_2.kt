// Stand-in: the snap helper the code names v_2; the library's LinearSnapHelper does the work.
package androidx.recyclerview.widget

@Suppress("ClassName")
class v_2 : LinearSnapHelper()
