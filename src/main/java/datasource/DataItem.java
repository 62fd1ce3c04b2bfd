package datasource;

/**
 * One item delivered by a {@link DataSource}.
 */
public class DataItem {
}
