// Stand-in for the printer callback helper type of the device vendor's sample code; not the
// vendor's code. SunMeT1Mini only uses it as a parameter type.
package woyou.aidlservice.jiuiv5;

public interface PrinterCallback {
}
