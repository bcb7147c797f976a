/*
 * Carries no fields, so only its type distinguishes this event.
 */
package com.allalix.hfs.credit.creditTask.event;

import java.io.Serializable;

public class RefreshCreditTaskRecNumEvent implements Serializable{

}
