/*
 * The statistics holder that StatisticsFactory.getInfo creates; nothing reads a member of it yet.
 */
package com.calrarex.pay.statistics;

public class StatisticsInfo {
}
