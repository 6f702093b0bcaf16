-- PostgreSQL stand-in for the Informix database that the handlers were written for.
-- It creates every table and column that the SQL in src/main/java names.
-- Column types follow the names: fldi integer, fldc/flds varchar, fldf double precision,
-- fldd date or timestamp (varchar where the handlers write display text such as '2005 3月12日').

-- Informix's TODAY, which uptable calls as today()
create function today() returns date as 'select current_date' language sql;

create table tattachinfo (
    fldcattachname varchar
);

create table tmgaddresslist (
    fldimid serial primary key,
    fldcmemail varchar,
    fldcmmobiletele varchar,
    fldcmname varchar,
    fldcmremark varchar,
    fldcmtele varchar,
    fldimdept integer,
    fldisex integer
);

create table tmgareainfo (
    fldiaid serial primary key,
    fldcaname varchar,
    fldcfarea varchar,
    fldiscope integer
);

create table tmgcontactman (
    fldimanid serial primary key,
    fldcdepartment varchar,
    fldcemail varchar,
    fldcmremark varchar,
    fldcname varchar,
    fldctele varchar,
    fldcvalue varchar,
    fldimid integer,
    fldisex integer
);

create table tmgevent (
    fldieventid serial primary key,
    fldccomment varchar,
    fldcname varchar,
    flddtime varchar,
    fldimid integer
);

create table tmgmanufactroy (
    fldimid serial primary key,
    fldcmadress varchar,
    fldcmcontext varchar,
    fldcmname varchar,
    fldcmregisterfd varchar,
    fldcmremark varchar,
    fldcmscope varchar,
    fldcmservice varchar,
    fldcmtele varchar,
    fldcmtype varchar,
    fldcmweb varchar
);

create table tmgonetdev (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcnote varchar,
    fldibelong integer,
    fldidevtype integer,
    fldirid integer
);

create table tmgotherdev (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldcnetdevname varchar,
    fldcnote varchar,
    fldctype varchar,
    fldcusage varchar,
    fldddate timestamp,
    fldimanid integer,
    fldimid integer,
    fldirid integer
);

create table tmgroominfo (
    fldirid serial primary key,
    fldcnote varchar,
    fldcrdutydept varchar,
    fldcrname varchar,
    fldcrtele varchar,
    fldcusage varchar,
    fldimanid integer,
    fldirfrelation integer,
    fldisid integer
);

create table tmgstation (
    fldisid serial primary key,
    fldcsadress varchar,
    fldcsname varchar,
    fldfslat double precision,
    fldfslong double precision,
    fldiaid integer,
    fldistype integer
);

create table tpwconvertermsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar
);

create table tpwdswitchboardmsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar,
    fldicapacity integer,
    fldiparentsysid integer,
    fldcpowerequipment varchar,
    fldcusedinfo varchar
);

create table tpwdynamomsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar
);

create table tpwhswitchboardmsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar,
    fldicapacity integer,
    fldclineno varchar
);

create table tpwlswitchboardmsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar,
    fldicapacity integer,
    fldiparentsysid integer,
    fldcpowerequipment varchar,
    fldcusedinfo varchar
);

create table tpwnodemsg (
    fldinodeid serial primary key,
    fldcnodename varchar,
    fldcnote varchar,
    fldicapacity integer,
    fldicurrenttype integer,
    fldidevid integer,
    fldiswitchtype integer
);

create table tpwpessystemmsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar,
    fldcalarmitem varchar
);

create table tpwpilemsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar,
    fldicapacity integer,
    fldivoltage integer,
    fldiputmode integer,
    fldcreplacerecord varchar
);

create table tpwswitchpowermsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate date,
    fldifixedyear integer,
    fldcnote varchar,
    fldicapacity integer,
    fldiparentsysid integer,
    fldcpowerequipment varchar,
    fldcusedinfo varchar
);

create table tpwsystemmsg (
    fldisystemid serial primary key,
    fldcexpand varchar,
    fldcfunction varchar,
    fldcnote varchar,
    fldcsystemname varchar,
    flddstartdate date
);

create table tpwupsmsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldimodel integer,
    fldirid integer,
    flddstartdate varchar,
    fldifixedyear integer,
    fldcnote varchar,
    fldicapacity integer,
    fldcpowerequipment varchar
);

create table trdbscmsg (
    fldibscid serial primary key,
    fldcbssslpoint varchar,
    fldclinkexslpoint varchar,
    fldcmatype varchar,
    fldcname varchar,
    fldcremark varchar,
    fldcsoftver varchar,
    flddupgradetime timestamp,
    fldibelongexid integer,
    fldiinteromcid integer,
    fldimanid integer,
    fldirid integer
);

create table trdbtsmsg (
    fldibtsid serial primary key,
    fldcaddress varchar,
    fldcbtschiname varchar,
    fldcbtsengname varchar,
    fldccomment varchar,
    fldcconfig varchar,
    fldcdevtype varchar,
    fldcresper varchar,
    fldctele varchar,
    flddbsstartdate timestamp,
    fldflatitude double precision,
    fldflongitude double precision,
    fldiabsno integer,
    fldibtstype integer,
    fldiinterbssno integer,
    fldiparentbscname integer,
    fldirid integer
);

create table trdcellmsg (
    fldicellid serial primary key,
    fldccomment varchar,
    fldchigh varchar,
    fldiantdirang integer,
    fldicovang integer,
    fldileang integer,
    fldisecci integer,
    fldisecmcc integer,
    fldisecmnc integer
);

create table trdmtypedevinfo (
    fldcvalue varchar,
    fldidevid integer,
    fldiorderid integer,
    flditypeid integer
);

create table trdmtypedevname (
    fldidevid serial primary key,
    fldcdevname varchar
);

create table trdomcr_mmi (
    fldimmiid integer,
    fldiomcrid integer
);

create table trdomcrmsg (
    fldiomcrid serial primary key,
    fldcname varchar
);

create table trdtxcdrmsg (
    flditxcdrid serial primary key,
    fldcengname varchar,
    fldcname varchar,
    fldcomltype varchar,
    fldcremark varchar,
    fldcversion varchar,
    fldcxbltype varchar,
    fldikswnum integer,
    fldimanid integer,
    fldirid integer
);

create table tsmarea_relation (
    fldirid serial primary key,
    fldfmoney double precision,
    fldibeginareaid integer,
    fldiendareaid integer,
    fldiscope integer
);

create table tsmdetailcode (
    fldcdes varchar,
    fldidetailtype integer,
    flditypeid integer
);

create table tsmgraphmsg (
    fldcfilename varchar,
    fldcnote varchar,
    flddpicdate date,
    fldiobjectid integer,
    fldipicno integer
);

create table tswframemsg (
    fldiframeid serial primary key,
    fldcframefun varchar,
    fldcframeloca varchar,
    fldcframename varchar,
    fldcfremark varchar,
    flddframeftime varchar,
    fldiswitchid integer
);

create table tswsignalport (
    fldiswitchid integer
);

create table tswswitchmsg (
    fldiswitchid serial primary key,
    fldc14exsl varchar,
    fldc24exsl varchar,
    fldcaddtype varchar,
    fldccputype varchar,
    fldcdescap varchar,
    fldcdevicode varchar,
    fldcdeviengna varchar,
    fldcdevina varchar,
    fldcdevmodel varchar,
    fldcequipmentno varchar,
    fldcfinifun varchar,
    fldcmapadd varchar,
    fldcprovfun varchar,
    fldcsoftver varchar,
    fldcsyntype varchar,
    fldcsyscap varchar,
    flddtimestamp varchar,
    fldidevifac integer,
    fldidevitype integer,
    fldigb integer,
    fldimanid integer,
    fldirid integer
);

create table tswtermportmsg (
    flditermportid serial primary key,
    fldctermfun varchar,
    fldctermloca varchar,
    fldctermno varchar,
    fldctermportname varchar,
    fldctermremaik varchar,
    fldctermstate varchar,
    fldctermtime varchar,
    fldiswitchid integer
);

create table ttrcircuitinfo (
    fldccircuitcode varchar,
    flddstarttime timestamp,
    fldibeginnodeid integer,
    fldiendnodeid integer,
    fldirate integer,
    fldiusagetype integer
);

create table ttrddfdeviceinfo (
    fldiddfdevid serial primary key,
    fldcddfdevname varchar,
    fldcddfmodel varchar,
    fldcddfpos varchar,
    fldcequipmentno varchar,
    fldicompanyid integer,
    fldiddfdevtype integer,
    fldirid integer,
    fldsremark varchar
);

create table ttrdxcdeviceinfo (
    fldidxcid serial primary key,
    fldcdxcname varchar,
    fldcdxdmodel varchar,
    fldcdxdversion varchar,
    fldcequipmentno varchar,
    fldcremark varchar,
    fldimanid integer,
    fldimid integer,
    fldirid integer
);

create table ttrlineinfo (
    fldibeginnodeid integer,
    fldiendnodeid integer
);

create table ttrmultiplexdev (
    fldimdevid serial primary key,
    fldcdevarrsite varchar,
    fldcequipmentno varchar,
    fldcmdevgeography varchar,
    fldcmdevhouse varchar,
    fldcmdevname varchar,
    fldcmdevpos varchar,
    fldcmdeymodel varchar,
    fldcnote varchar,
    fldibeginrate integer,
    fldicompanyid integer,
    fldiendrate integer,
    fldimanid integer,
    fldimdevtype integer,
    fldimediumtype integer,
    fldirid integer,
    fldiroutefun integer,
    fldisystemid integer
);

create table ttrmultiplexmac (
    fldimacid serial primary key,
    fldcltpmode varchar,
    fldcmacdevab varchar,
    fldcmacdevname varchar,
    fldcsversion varchar,
    fldcucable varchar,
    fldimacnum integer,
    fldimactype integer,
    fldimdevid integer
);

create table ttrnode (
    fldinodeid serial primary key,
    fldcnodename varchar,
    fldcnote varchar,
    fldidevid integer,
    fldinodemtype integer,
    fldinodetype integer,
    fldirate integer
);

create table ttwantennamsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcfirmmode varchar,
    fldchigh varchar,
    fldckxgroundcount varchar,
    fldckxgroundpos varchar,
    fldckxjumperlen varchar,
    fldckxlen varchar,
    fldcnote varchar,
    fldiantdirang integer,
    fldikxarrtype integer,
    fldikxjumpertype integer,
    fldikxplugtype integer,
    fldikxtype integer,
    fldileang integer,
    fldimodel integer,
    fldiparentdevid integer,
    fldiserial integer,
    flditowerid integer,
    flditype integer
);

create table ttwirontowermsg (
    fldidevid serial primary key,
    fldcarea varchar,
    fldccontact varchar,
    fldcdevname varchar,
    fldcequipmentno varchar,
    fldcfirst varchar,
    fldcfloorcount varchar,
    fldcgroundwirepos varchar,
    fldcheight varchar,
    fldclrodheight varchar,
    fldcnote varchar,
    fldcoutframelen varchar,
    fldcoutframewidth varchar,
    fldcsecond varchar,
    fldcsetshade varchar,
    fldctowerbulb varchar,
    fldctowershade varchar,
    fldcwireground varchar,
    fldcwireother varchar,
    fldcwirequality varchar,
    flddstartdate date,
    fldigenkai integer,
    fldisetmode integer,
    flditype integer,
    fldiwiretype integer
);

create table ttwplatformmsg (
    fldidevid serial primary key,
    fldcdevname varchar,
    fldcedgelen varchar,
    fldcheight varchar,
    fldcnote varchar,
    fldcstructsize varchar,
    flditowerid integer,
    flditype integer
);
