-- STAND-IN for the remote collection database (TPEGDB), which the original reached through a
-- database link as RCV_LINK_TRAFFIC@TPEGDB. Here it is a schema TPEGDB in the server's own
-- PostgreSQL database; the collector's rows are put into TPEGDB.RCV_LINK_TRAFFIC by hand or by tests.
CREATE SCHEMA IF NOT EXISTS TPEGDB;

CREATE TABLE IF NOT EXISTS TPEGDB.RCV_LINK_TRAFFIC (
    CENTER_ID VARCHAR(10),
    LINK_ID   VARCHAR(10),
    REG_DATE  VARCHAR(14),
    REV_TYPE  VARCHAR(1),
    SPEED     NUMERIC(6,2),
    PRIMARY KEY (CENTER_ID, LINK_ID, REG_DATE)
);
