/*
 * The same null-check intrinsics as h_2, under the name some files import.
 */
package I3;

public class Intrinsics extends h_2 {
}
