/*
 * Adds nothing to MonitoringService; it only gives it this class name.
 */
package com.velvitra.vpn.antiphishing;

import unnamed.MonitoringService;

public class VPNAccessibilityService extends MonitoringService {
}
