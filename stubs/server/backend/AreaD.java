// Backend stand-in: area D endpoints (filled by the area-D helper; see shared/notes/D.md §4).
package backend;

final class AreaD {
	static void register() {
	}
}
