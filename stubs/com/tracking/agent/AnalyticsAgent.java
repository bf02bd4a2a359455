// Stand-in for the analytics SDK's agent under its other name: com.analytics.agent.AnalyticsAgent.
package com.tracking.agent;

public class AnalyticsAgent extends com.analytics.agent.AnalyticsAgent {
}
