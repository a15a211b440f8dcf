/*
 * Maps each data source type to the lowercase string identifier used for it, and resolves a
 * constant back from that string. getByName scans the constants in declaration order and takes the
 * first exact, case-sensitive match, throwing when nothing matches, so the order of declarations
 * decides which constant wins when two share a string.
 */
package com.norbenix.appinfrastructure.coreclient.datasource;

import java.util.Arrays;

public enum BigIdDataSourceTypeEnum {

    ORACLE("rdb-oracle"),
    POSTGRESQL("rdb-postgresql"),
    MSSQL("rdb-mssql"),
    MYSQL("rdb-mysql"),
    TERADATA("rdb-teradata"),
    MONGODB("mongodb"),
    ATHENA("athena"),
    SNOWFLAKE("snowflake"),
    SALESFORCE("salesforce"),
    CSV("csv"),
    WORKDAY("workday"),
    RDB("rdb"),
    SLACK("slack"),
    NETSUITE("netsuite"),
    CIMS("cims"),
    DATABRICKS("databricks"),
    COSMOSDB("cosmosdb"),
    SERVICENOW("servicenow"),
    ZENDESK("zendesk"),
    INFORMIX("informix"),
    COUCHBASE("couchbase"),
    LDAP("ldap"),
    EXCHANGE("exchange"),
    ELASTICSEARCH("elasticsearch"),
    SHAREPOINT("sharepoint"),
    REDIS("redis"),
    NETEZZA("netezza"),
    DOCUMENTUM("documentum"),
    SHAREPOINT_ONLINE("sharepoint-online"),
    O365("o365"),
    GITLAB("gitlab"),
    GITHUB("github"),
    KDBPLUS("kdbplus"),
    HIVE("hive"),
    HIVE_JDBC("hive-jdbc"),
    HBASE("hbase"),
    CASSANDRA("cassandra"),
    CASSANDRA_V2("cassandra-v2"),
    EMR("emr"),
    HADOOP("hadoop"),
    SPARK_SQL("sparksql"),
    S3_SPARK_SQL("s3-structured"),
    ADLS_SPARK_SQL("adls-structured"),
    ADLS_GEN2_SPARK_SQL("adls-gen2-structured"),
    NFS("nfs"),
    RDB_DB2("rdb-db2"),
    RDB_DB2SERIES("rdb-db2iseries"),
    YELLOWBRICK("yellowbrick"),
    HADOOP_HAWQ("hadoop-hawq"),
    COCKROACH_DB("cockroachdb"),
    GREENPLUM("greenplum"),
    RDB_HANA("rdb-hana"),
    S3("s3"),
    SLACK_FILES("slack-files"),
    SMB("smb"),
    AZURE_BLOB("azure-blob"),
    AZURE_FILE("azure-file"),
    DYNAMO_DB("dynamodb"),
    ONE_DRIVE_PERSONAL("onedrive-personal"),
    GOOGLE_DRIVE("googledrive"),
    GOOGLE_CLOUD_STORAGE("google-cloud-storage"),
    BIG_QUERY("gcp-big-query"),
    RDB_REDSHIFT("rdb-redshift"),
    SAP("sap"),
    DUMMY_SCANNER("dummy-scanner"),
    PRESTO("presto"),
    GENERIC_REST_API("generic-rest-api"),
    /**
     * Shares "generic-rest-api" with GENERIC_REST_API; because getByName returns the first match
     * in declaration order, that string always resolves to GENERIC_REST_API and never to this
     * constant.
     */
    GENERIC_REST_API_UNSTRUCTURED("generic-rest-api"),
    VSAM("vsam"),
    SAS("sas"),
    BOX("box"),
    O365_ONE_DRIVE("o365-onedrive"),
    GMAIL("gmail"),
    SYBASE("rdb-sybase"),
    LOAD_TEST("load-test"),
    S3_STRUCTURED_CUSTOM("s3-structured-custom"),
    KAFKA("kafka"),
    KAFKA_SCAN_API("scan-api"),
    KAFKA_CONNECT("kafkaconnect"),
    KINESIS("kinesis"),
    SMB_STRUCTURED("smb-structured"),
    SPANNER("spanner"),
    DATASTORE("datastore"),
    BIGTABLE("google-bigtable"),
    JIRA("jira"),
    MS_TEAMS("microsoft-teams"),
    VERTICA("vertica"),
    TABLEAU("tableau"),
    SALESFORCE_MARKETING_CLOUD("salesforce-marketing-cloud"),
    MICROSTRATEGY("microstrategy"),
    SAP_SUCCESSFACTORS("sap-successfactors"),
    ITERABLE_DSAR("iterable-dsar"),
    CONFLUENCE("confluence"),
    ASANA_DSAR("asana-dsar"),
    SLACK_DSAR("slack-dsar"),
    TRELLO_DSAR("trello-dsar"),
    HUBSPOT_DSAR("hubspot-dsar"),
    DOCUSIGN_DSAR("docusign-dsar"),
    SHAREFILE("sharefile"),
    RELTIO_DSAR("reltio-dsar"),
    MAILCHIMP_DSAR("mailchimp-dsar"),
    ZENDESK_DSAR("zendesk-dsar"),
    GENERIC_CLOUD_CONNECTOR("generic-cloud"),
    GRA_V2("gra-v2"),
    ADLS_GEN2("adls-gen2"),
    /**
     * Has its own "none" string, so getByName("none") returns this constant instead of throwing.
     */
    NONE("none");

    /**
     * Identifier string, distinct from the built-in Enum.name(), which returns the constant name
     * such as HIVE_JDBC rather than "hive-jdbc".
     */
    private final String name;

    BigIdDataSourceTypeEnum(final String name) {
        this.name = name;
    }

    /**
     * Linear search over a fresh values() array on each call. Matching uses equals on the stored
     * string, so "RDB-ORACLE" or a value with a trailing space fails. A null argument matches
     * nothing and throws IllegalArgumentException whose message ends in "null".
     */
    public static BigIdDataSourceTypeEnum getByName(final String name) {
        return Arrays.stream(values())
                .filter(item -> item.getName().equals(name))
                .findFirst()
                .orElseThrow(() ->
                        new IllegalArgumentException("No data source type in the BigIdDataSourceTypeEnum enumerator registered for name: " + name));
    }

    /**
     * Returns the identifier string that getByName matches against.
     */
    public String getName() {
        return name;
    }
}
