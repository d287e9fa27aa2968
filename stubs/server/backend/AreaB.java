// Backend stand-in: area B endpoints (filled by the area-B helper; see shared/notes/B.md §4).
package backend;

final class AreaB {
	static void register() {
	}
}
