// Stand-in for the IronSource mediation SDK's IronSourceError: the error handed to failure
// callbacks (no details).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
