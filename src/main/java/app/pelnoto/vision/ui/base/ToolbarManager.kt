/*
 * Lets any implementer that supplies a Toolbar find that toolbar's navigation views by id, then
 * set their texts and click handlers. Each view property runs findViewById again on every access,
 * so nothing is cached. A null toolbar or a missing id turns every helper into a silent no-op. For
 * each side, back or next, the click helpers show either the icon view or the text view and hide
 * the other.
 */
package app.pelnoto.vision.ui.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.pelnoto.vision.R

interface ToolbarManager {

    /**
     * Everything below chains through this result, so returning null disables all of the helpers.
     */
    fun getMToolbar() : Toolbar?

    val mIvNavBack: ImageView? get() = getMToolbar()?.findViewById(R.id.mIvNavBack)
    val mTvNavBack: TextView? get() = getMToolbar()?.findViewById(R.id.mTvNavBack)
    val mIvNavNext: ImageView? get() = getMToolbar()?.findViewById(R.id.mIvNavNext)
    val mTvNavNext: TextView? get() = getMToolbar()?.findViewById(R.id.mTvNavNext)
    val mTvNavTitle: TextView? get() = getMToolbar()?.findViewById(R.id.mTvNavTitle)

    fun setNavTitle(txtId: Int?) {
        txtId?.let {
            // A null id skips the update, but an unknown id makes getString throw.
            mTvNavTitle?.text = getMToolbar()?.resources?.getString(it)
        }
    }
    fun setNavTitle(txt: String?) {
        txt?.let {
            mTvNavTitle?.text = it
        }
    }

    fun setNavBackText(txtId: Int?) {
        txtId?.let {
            mTvNavBack?.text = getMToolbar()?.resources?.getString(it)
        }
    }

    fun setNavNextText(txtId: Int?) {
        txtId?.let {
            mTvNavNext?.text = getMToolbar()?.resources?.getString(it)
        }
    }


    /**
     * The most recent click helper called for a side decides which of its views is visible, so a
     * later call switches that side's look.
     */
    fun onClickNavIvBackEvent(onClick: () -> Unit) {
        mTvNavBack?.visibility = View.GONE
        mIvNavBack?.visibility = View.VISIBLE
        mIvNavBack?.setOnClickListener {
            onClick()
        }
    }


    fun onClickNavTvBackEvent(onClick: () -> Unit) {
        mIvNavBack?.visibility = View.GONE
        mTvNavBack?.visibility = View.VISIBLE
        mTvNavBack?.setOnClickListener {
            onClick()
        }
    }

    fun onClickNavIvNextEvent(onClick: () -> Unit) {
        mTvNavNext?.visibility = View.GONE
        mIvNavNext?.visibility = View.VISIBLE
        mIvNavNext?.setOnClickListener {
            onClick()
        }
    }

    fun onClickNavTvNextEvent(onClick: () -> Unit) {
        mIvNavNext?.visibility = View.GONE
        mTvNavNext?.visibility = View.VISIBLE
        mTvNavNext?.setOnClickListener {
            onClick()
        }
    }

}
