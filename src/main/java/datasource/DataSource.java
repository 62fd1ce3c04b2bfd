package datasource;

/**
 * A source of items of one type, as bound by the alarm presenter module.
 */
public interface DataSource<T> {
}
