/*
 * Receives telephony callbacks for a single subscription, records a debug text line per event type
 * in a shared list, and forwards each event to NetworkCollectionManager on a coroutine. Every
 * callback follows the same order. It writes its own slot, then refreshes slot 4 with the
 * subscription's data network type if READ_PHONE_STATE is granted. It then hands the whole list to
 * SDKState.sim and finally launches the matching collection call. The lines list is the only
 * mutable state, shared by all callbacks of one instance, and its seven slots are created on the
 * first write.
 */
package com.pelmelix.m2sdk

import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyCallback.CellInfoListener
import android.telephony.TelephonyCallback.CellLocationListener
import android.telephony.TelephonyCallback.DisplayInfoListener
import android.telephony.TelephonyCallback.ServiceStateListener
import android.telephony.TelephonyCallback.SignalStrengthsListener
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import com.pelmelix.m2sdk.external.SDKState
import java.util.Objects

/**
 * Bound to one subscriptionId: every network-type query, SDKState update and collection call made
 * by an instance carries that same id.
 */
internal class CellStateListener(
    @JvmField val collectionManager: NetworkCollectionManager,
    @JvmField val subscriptionId: Int,
    @JvmField val context: Context
) : TelephonyCallback(), CellInfoListener,
    CellLocationListener, ServiceStateListener, SignalStrengthsListener, DisplayInfoListener,
    TelephonyListener {
    /**
     * Slots 0, 1, 2, 3 and 5 each belong to one callback, while slot 4 is overwritten by whichever
     * callback ran last with permission granted.
     */
    @JvmField
    val lines: ArrayList<String> = ArrayList()

    // Lines 0-6 hold the latest debug text per callback type, shown through SDKState
    fun setLine(ix: Int, `val`: String) {
        // Padding to seven empty strings on the first call lets any index from 0 to 6 be written
        // directly. For example, a first call setLine(3, ...) leaves slots 0-2 and 4-6 as empty
        // strings, while an index above 6 throws IndexOutOfBoundsException.
        if (lines.isEmpty()) {
            for (i in 0..6) {
                lines.add("")
            }
        }
        lines[ix] = `val`
    }

    /**
     * Callback invoked with the cell location when it changes.
     *
     * @param location cell location, cannot be `null`
     */
    override fun onCellLocationChanged(location: CellLocation) {
        setLine(0, "<b>CellLocation=</b>$location")
        // dataNetworkType needs READ_PHONE_STATE; without it slot 4 keeps whatever an earlier
        // callback wrote, or the empty string.
        if (PermissionUtils.hasReadPhoneStatePermission(context)) {
            val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // createForSubscriptionId scopes the query to this listener's SIM, so the reported
            // type belongs to subscriptionId rather than to the default subscription.
            setLine(
                4,
                "<b>TelephonyManager.networkType=</b>" + tm.createForSubscriptionId(
                    subscriptionId
                ).dataNetworkType
                        + "<br>" +
                        "sub=" + subscriptionId
            )

        }

        // Update the SDK state
        val sdkState = SDKState.getInstance()
        // Called after both slot writes so SDKState receives this event's text alongside the
        // latest text from the other callbacks.
        sdkState.sim(lines, context, subscriptionId)

        // Collection runs inside CoroutineRunner.launch, so the telephony callback returns without
        // waiting for processCellLocation to finish.
        CoroutineRunner.launch {
            collectionManager.processCellLocation(subscriptionId, location)
        }
    }

    /**
     * Callback invoked when the list of cells has changed.
     *
     * @param cellInfo the List of current cells.
     */
    override fun onCellInfoChanged(cellInfo: List<CellInfo>) {
        val str = StringBuilder()

        // Each cell's toString is appended with no separator between cells; an empty list leaves
        // the line as just the label.
        for (c in cellInfo) {
            str.append(c.toString())
        }
        setLine(1, "<b>CellInfo=</b>$str")

        if (PermissionUtils.hasReadPhoneStatePermission(context)) {
            val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            setLine(
                4,
                "<b>TelephonyManager.networkType=</b>" + tm.createForSubscriptionId(
                    subscriptionId
                ).dataNetworkType
                        + "<br>" +
                        "sub=" + subscriptionId
            )

        }
        // Update the SDK state
        val sdkState = SDKState.getInstance()
        sdkState.sim(lines, context, subscriptionId)

        CoroutineRunner.launch {
            // Receives the same list object that was just rendered into slot 1.
            collectionManager.processCellInfo(cellInfo, subscriptionId)
        }
    }

    /**
     * Callback invoked when network service state changes.
     *
     * @param serviceState service state.
     */
    override fun onServiceStateChanged(serviceState: ServiceState) {
        // Slot 2 holds the full ServiceState text as rendered by its toString.
        setLine(2, "<b>ServiceState=</b>$serviceState")

        if (PermissionUtils.hasReadPhoneStatePermission(context)) {
            val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            setLine(
                4,
                "<b>TelephonyManager.networkType=</b>" + tm.createForSubscriptionId(
                    subscriptionId
                ).dataNetworkType
                        + "<br>" +
                        "sub=" + subscriptionId
            )

        }
        // Update the SDK state
        val sdkState = SDKState.getInstance()
        sdkState.sim(lines, context, subscriptionId)

        CoroutineRunner.launch {
            collectionManager.processServiceState(subscriptionId, serviceState)
        }
    }

    /**
     * Callback invoked when network signal strength changes.
     *
     * @param signalStrength the signal strength.
     */
    override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
        Objects.toString(signalStrength)
        // Slot 3 holds the signal strength text; the same object is passed unchanged to
        // processSignalStrength below.
        setLine(3, "<b>CellSignalStrength=</b>$signalStrength")

        if (PermissionUtils.hasReadPhoneStatePermission(context)) {
            val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            setLine(
                4,
                "<b>TelephonyManager.networkType=</b>" + tm.createForSubscriptionId(
                    subscriptionId
                ).dataNetworkType
                        + "<br>" +
                        "sub=" + subscriptionId
            )

        }
        // Update the SDK state
        val sdkState = SDKState.getInstance()
        sdkState.sim(lines, context, subscriptionId)

        CoroutineRunner.launch {
            collectionManager.processSignalStrength(subscriptionId, signalStrength)
        }
    }

    /**
     * Callback invoked when telephony display info changes.
     *
     * @param telephonyDisplayInfo The display information.
     */
    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        // Slot 5 holds the display info text.
        setLine(5, "<b>TelephonyDisplayInfo=</b>$telephonyDisplayInfo")

        if (PermissionUtils.hasReadPhoneStatePermission(context)) {
            val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            setLine(
                4,
                "<b>TelephonyManager.networkType=</b>" + tm.createForSubscriptionId(
                    subscriptionId
                ).dataNetworkType
                        + "<br>" +
                        "sub=" + subscriptionId
            )

        }
        // Update the SDK state
        val sdkState = SDKState.getInstance()
        sdkState.sim(lines, context, subscriptionId)

        CoroutineRunner.launch {
            // As in the other callbacks, the subscription id is passed with the event so
            // collection can tell SIMs apart.
            collectionManager.processDisplayInfo(subscriptionId, telephonyDisplayInfo)
        }
    }
}
