/*
 * Shows a bottom sheet with a close icon and an OK button, and reports either tap to the target
 * fragment before dismissing. The style is set in onCreate, before the dialog exists.
 * onCreateDialog then attaches a show listener that expands the sheet, and onCreateView turns off
 * cancel-on-outside-touch. A caller must set a target fragment that implements
 * DontTrackMeDialogListener for taps to be reported.
 */
package com.velvitra.vpn.personalinfo.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.velvitra.vpn.R

class DontTrackMeBottomSheetDialog : BottomSheetDialogFragment() {

    companion object

    interface DontTrackMeDialogListener {
        fun onCloseClicked()
        fun onOkClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, or the transparent theme is
        // not applied to it.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(DontTrackMeOnShowListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Blocking outside taps means touching outside the sheet won't close it silently, without
        // a callback to the listener.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dont_track_me_bottom_sheet_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.image_view_close_button)!!.setOnClickListener {
            getListener()?.onCloseClicked()
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.button_ok)!!.setOnClickListener {
            getListener()?.onOkClicked()
            dismiss()
        }
    }

    // Opens the sheet fully expanded as soon as the dialog is shown.
    private object DontTrackMeOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            (dialogInterface as BottomSheetDialog).apply {
                val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun getListener(): DontTrackMeDialogListener? {
        // With no target fragment the result is null and no callback fires. A target that doesn't
        // implement the interface throws ClassCastException on the first tap.
        return targetFragment as DontTrackMeDialogListener?
    }
}
