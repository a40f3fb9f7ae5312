/*
 * Configures a RecyclerView entirely in its constructor: a grid layout manager, no change
 * animations, no clipping of children or padding, and a pre-draw listener built from this view.
 */
package jp.co.gartalio.cutememowidget.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import listeners.PreDrawListener
import app.stationery.OnSelectListener

class MemoRecyclerView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet) {
    var listener: OnSelectListener? = null
        private set

    /**
     * The SimpleItemAnimator cast holds for RecyclerView's default DefaultItemAnimator. With
     * change animations off, a changed item is rebound in place instead of cross-faded.
     */
    init {
        // レイアウトマネージャーの生成と登録
        layoutManager = GridLayoutManager(context, 3)

        // アニメーションを無効化
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // ビューの外をクリッピングしない
        clipChildren = false
        clipToPadding = false

        // カスタムリサイクラービューの描画前を捕捉
        viewTreeObserver.addOnPreDrawListener(
            PreDrawListener(this, 2)
        )
    }

    fun setListener(listener: OnSelectListener) {
        this.listener = listener
    }
}
