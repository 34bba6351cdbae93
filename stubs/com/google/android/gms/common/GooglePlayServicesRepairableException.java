// Stand-in for Play services: Play services need repair.
package com.google.android.gms.common;

/**
 * The Play services class extends UserRecoverableException; this one does not.
 */
public class GooglePlayServicesRepairableException extends Exception
{
}
