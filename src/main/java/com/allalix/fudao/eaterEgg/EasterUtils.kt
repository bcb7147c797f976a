/*
 * Builds a multi-line text report of the device: app package and version, IMEI and SIM presence,
 * OS and hardware, device and JVM memory, screen metrics, network and Wi-Fi details, DHCP
 * addresses, and each network interface with its addresses. getDeviceInfo drives one chain through
 * small StringBuilder extensions: appendSpaced writes a value plus a space, and
 * appendNewLineChained starts a CRLF line and returns the builder so the chain continues.
 */
package com.allalix.fudao.eaterEgg

import android.app.ActivityManager
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.allalix.hfs.fudao.extensions.getDensity
import com.allalix.hfs.fudao.extensions.getScreenHeight
import com.allalix.hfs.fudao.extensions.getScreenWidth
import com.allalix.hfs.fudao.extensions.getVersionCode
import com.allalix.hfs.fudao.extensions.getVersionName
import java.net.NetworkInterface

object EasterUtils {

    fun getDeviceInfo(context: Context): String {
        // The application context supplies the Wi-Fi service, whose DHCP data fills the address
        // lines below.
        val wfMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wfMgr.dhcpInfo
        // Values on one line are separated by trailing spaces, so each line ends with a space
        // before the next CRLF.
        val stringBuilder = StringBuilder().appendSpaced(context.packageName)
                .appendSpaced(getVersionCode(context))
                .appendSpaced(getVersionName(context))
                .appendNewLineChained("IMEI:")
                .appendSpaced(CommonUtils.getImei(context))
                .appendNewLineChained("SIM:")
                .appendSpaced(CommonUtils.hasSimCard(context))
                .appendNewLineChained("OS:")
                .appendSpaced(Build.MANUFACTURER)
                .appendSpaced(Build.VERSION.RELEASE)
                .appendSpaced(Build.VERSION.SDK_INT)
                .appendNewLineChained("b/m:")
                .appendSpaced(Build.BRAND)
                .appendSpaced(Build.MODEL)
                .appendNewLineChained(getAvailableMemoryInfo(context))
                .appendNewLineChained(getJvmMemoryInfo())
                .appendNewLineChained("screen:")
                .appendSpaced(getScreenWidth(context))
                .appendSpaced(getScreenHeight(context))
                .appendSpaced(", density:")
                .appendSpaced(getDensity(context))
                .appendNewLineChained("network type/provider: ")
                .appendSpaced(NetWorkStateUtils.getNetworkType(context))
                .appendSpaced(NetWorkStateUtils.getNetworkProvider(context))
                .appendNewLineChained("wifi ssid/rssi: ")
                .appendSpaced(NetWorkStateUtils.getWifiSsid(context))
                .appendSpaced("/")
                .appendSpaced(NetWorkStateUtils.getWifiRssi(context))
                .appendNewLineChained("ip:")
                .appendSpaced(CommonUtils.getIpAddress())
                .appendNewLineChained("dchp ip:").appendSpaced(formatIpAddress(dhcpInfo.ipAddress))
                .appendSpaced("netMask:").appendSpaced(formatIpAddress(dhcpInfo.netmask))
                .appendNewLineChained("gateway:").appendSpaced(formatIpAddress(dhcpInfo.gateway))
                .appendSpaced("serverAddress:").appendSpaced(formatIpAddress(dhcpInfo.serverAddress))
                .appendNewLineChained("dns1:").appendSpaced(formatIpAddress(dhcpInfo.dns1))
                .appendSpaced("dns2").appendSpaced(formatIpAddress(dhcpInfo.dns2))
                .appendNewLineChained("leaseDuration:").appendSpaced(dhcpInfo.leaseDuration)
                .appendNewLineChained("")


        // The chain ended with an empty new line, so the interface list starts on its own line.
        appendNetworkInterfaces(stringBuilder)
        return stringBuilder.toString()
    }

    private fun appendNetworkInterfaces(builder: StringBuilder) {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        // getNetworkInterfaces returns null when the device has no interfaces, and then nothing is
        // appended.
        interfaces?.let {
            for (networkInterface in interfaces) {
                builder.appendSpaced(networkInterface.name).appendSpaced(":")
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()){
                    // Each address is written in its toString form, space-separated after the
                    // interface name and colon.
                    builder.appendSpaced(addresses.nextElement())
                }
                builder.appendNewLineChained("")
            }
        }
    }

    private fun getAvailableMemoryInfo(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)

        // Shifting right by 10 divides bytes by 1024 and truncates, so 3,221,225,472 bytes gives
        // 3145728K.
        return "Device mem available: ${mi.availMem shr 10}K  mem low: ${mi.lowMemory}"
    }

    private fun getJvmMemoryInfo(): String {
        val runtime = Runtime.getRuntime()
        // Integer division truncates, so 268,435,456 bytes prints as 256 MB and anything under 1
        // MB as 0 MB.
        return "JVM mem : max=" + runtime.maxMemory() / (1024 * 1024) + " MB" + ", total=" + runtime.totalMemory() / (1024 * 1024) + " MB" + ", free=" + runtime.freeMemory() / (1024 * 1024) + " MB"
    }

    /**
     * CRLF comes before the value, so each call begins a new line rather than ending one.
     */
    private fun StringBuilder.appendNewLine(any: Any?) {
        this.append("\r\n").append(any)
    }

    private fun StringBuilder.appendSpaced(any: Any?) = this.append(any).append(" ")

    /**
     * appendNewLine returns Unit, so apply is needed to hand the builder back for chaining.
     */
    private fun StringBuilder.appendNewLineChained(any: Any?) = this.apply {
        appendNewLine(any)
    }

    private fun StringBuilder.appendKeyValue(any: Any?) = this.append(":").append(any)


    // Little-endian int from DhcpInfo to dotted form
    private fun formatIpAddress(ipAdress: Int) = StringBuilder().run {
        // The lowest byte is the first octet: 0x0101A8C0 gives 192, 168, 1, 1, that is
        // 192.168.1.1.
        append(0xFF and ipAdress)
        append('.')
        append(0xFF and (ipAdress shr 8))
        append('.')
        append(0xFF and (ipAdress shr 16))
        append('.')
        // shr keeps the sign, but masking with 0xFF keeps each octet within 0 to 255 even for a
        // negative int.
        append(0xFF and (ipAdress shr 24))
        toString()
    }
}
